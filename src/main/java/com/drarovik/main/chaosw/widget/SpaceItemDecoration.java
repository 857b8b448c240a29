/*
 * Gives every RecyclerView item the same pixel gap on its left and top.
 */
package com.drarovik.main.chaosw.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目间距（像素），加在每个条目的左边和上边
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only left and top are set. Items in the first column and row also get the gap, while
        // items in the last column and row get none on the right or bottom.
        outRect.left = space;
        outRect.top = space;
    }
}
