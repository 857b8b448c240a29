/*
 * Node of a section tree. Each SectionBean can hold child SectionBeans in list, so walking the
 * whole tree means recursing through getList and treating a null or empty list as a leaf.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.util.List;

public class SectionBean {
    private int id;
    private String title;
    private int done_num;
    private int item_num;
    /**
     * Read through getIs_free; it defaults to false.
     */
    private boolean is_free;
    /**
     * Children share the same type, so nesting depth has no limit in the type.
     */
    private List<SectionBean> list;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getDone_num() {
        return done_num;
    }

    public int getItem_num() {
        return item_num;
    }

    public boolean getIs_free() {
        return is_free;
    }

    public List<SectionBean> getList() {
        return list;
    }
}
