/*
 * Lays RecyclerView items out left to right, starting a new row when the next item would pass the
 * right padding, and scrolls the whole block vertically. onLayoutChildren places every item and
 * records totalHeight. scrollVerticallyBy then only shifts the children already attached, tracked
 * by verticalOffset, which is kept across relayouts and clamped to the new height.
 */
package com.drarovik.main.chaosw.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：条目从左到右排列，一行放不下时换行（用于标签）；内容超出高度时可竖直滚动
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * The current scroll distance in pixels, kept between 0 and totalHeight minus the view height.
     */
    private int verticalOffset;
    private int totalHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every item is laid out on each pass and none are recycled off screen, so the cost grows
        // with the item count.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            verticalOffset = 0;
            totalHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // 换行
            if (x + w > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        totalHeight = y + lineHeight + getPaddingBottom();
        // Clamps the kept offset when the content shrank. Example: offset 500, content 800 and
        // view 600 give an offset of 200.
        verticalOffset = Math.min(verticalOffset, Math.max(0, totalHeight - getHeight()));
        offsetChildrenVertical(-verticalOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, totalHeight - getHeight());
        // Limits dy so the offset stays within 0..maxOffset. Returning less than dy tells
        // RecyclerView that an edge was hit.
        int travel = Math.max(-verticalOffset, Math.min(dy, maxOffset - verticalOffset));
        verticalOffset += travel;
        offsetChildrenVertical(-travel);
        return travel;
    }
}
