/*
 * Linear layout manager whose vertical scrolling a caller can switch off at runtime.
 */
package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可禁止滚动的LinearLayoutManager（嵌套在可滚动的父布局中时使用）
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // The flag only narrows the parent's answer, so a horizontal list keeps scrolling
        // horizontally whatever it holds.
        return isScrollEnabled && super.canScrollVertically();
    }
}
