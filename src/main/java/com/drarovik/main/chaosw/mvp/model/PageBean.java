/*
 * Generic page holder: T is the type of the whole list field, for example List<Order>, next to
 * page_total.
 */
package com.drarovik.main.chaosw.mvp.model;

public class PageBean<T> {
    private int page_total;
    private T list;

    public int getPage_total() {
        return page_total;
    }

    public T getList() {
        return list;
    }
}
