/*
 * A NestedScrollView that takes over a gesture once the finger has moved vertically past the touch
 * slop and further than it moved horizontally. Other moves are left to its children.
 */
package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 嵌套RecyclerView的ScrollView：只拦截竖直方向的滑动，横向滑动交给子View
 */
public class RecyclerScrollView extends NestedScrollView {
    private int downX;
    private int downY;
    /**
     * The density-scaled distance in pixels a finger must move before a drag counts.
     */
    private int mTouchSlop;

    public RecyclerScrollView(Context context) {
        this(context, null);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so the start point stays valid even while this view
                // scrolls during the gesture.
                downX = (int) e.getRawX();
                downY = (int) e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = Math.abs((int) e.getRawX() - downX);
                int dy = Math.abs((int) e.getRawY() - downY);
                // Example: with a slop of 16, a move of dx 10 and dy 20 is intercepted, while dx
                // 30 and dy 20 is not.
                if (dy > mTouchSlop && dy > dx) {
                    return true;
                }
                break;
        }
        // Every other case falls through to NestedScrollView's own rules, which may still
        // intercept.
        return super.onInterceptTouchEvent(e);
    }
}
