/*
 * A plain subclass of DividerItemDecoration that adds no behavior of its own.
 */
package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * RecyclerView 分割线（orientation: LinearLayoutManager.HORIZONTAL / VERTICAL），可用 setDrawable 换样式
 */
public class RecycleViewDivider extends DividerItemDecoration {

    /**
     * Any orientation other than HORIZONTAL or VERTICAL makes DividerItemDecoration throw.
     */
    public RecycleViewDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
