/*
 * Read-only page of PackageCoursBean items with an int page_total; the list stays null if never
 * filled.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.util.List;

public class Combor {
    private int page_total;
    private List<PackageCoursBean> list;

    public int getPage_total() {
        return page_total;
    }

    public List<PackageCoursBean> getList() {
        return list;
    }
}
