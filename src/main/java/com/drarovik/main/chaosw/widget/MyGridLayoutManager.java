/*
 * Grid layout manager whose vertical scrolling a caller can switch off at runtime.
 */
package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可禁止滚动的GridLayoutManager（嵌套在可滚动的父布局中时使用）
 */
public class MyGridLayoutManager extends GridLayoutManager {
    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // The flag is only ANDed in, so enabling it cannot make a horizontal grid scroll
        // vertically, and horizontal scrolling is never affected.
        return isScrollEnabled && super.canScrollVertically();
    }
}
