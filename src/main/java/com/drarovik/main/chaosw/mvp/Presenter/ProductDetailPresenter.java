package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;

/**
 * The product page itself requests nothing; its tabs load sections and papers.
 */
public class ProductDetailPresenter extends BasePresenter<BaseView> {
    public ProductDetailPresenter(BaseView mvpView) {
        super(mvpView);
    }
}
