/*
 * The question-bank home page: banners, one page of products and the page total.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.util.List;

public class QuestionHome {
    private List<BannerBean> banner;
    private List<ProductInfoBean> list;
    private int page_total;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<ProductInfoBean> getList() {
        return list;
    }

    public int getPage_total() {
        return page_total;
    }
}
