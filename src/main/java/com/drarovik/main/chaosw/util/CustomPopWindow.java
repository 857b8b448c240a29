/*
 * Wraps a PopupWindow built through the nested builder, and can dim the host Activity's window
 * while it shows. The builder fills the private fields, then create() builds the PopupWindow from
 * them. Each show method lowers the window alpha first, and onDismiss, registered as the popup's
 * dismiss listener, sets it back to 1.0. Dimming needs both enableBackgroundDark(true) and an
 * Activity context; otherwise the alpha is left alone.
 */
package com.drarovik.main.chaosw.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 自定义PopupWindow：通过 PopupWindowBuilder 创建，可在弹出时使背景变暗
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {
    private Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean isBackgroundDark;
    /**
     * Window alpha used while shown: 0.7 leaves the Activity at 70% opacity.
     */
    private float mBackgroundDarkValue = 0.7f;
    private PopupWindow mPopupWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    /**
     * create() must have run first: mPopupWindow stays null until build().
     */
    public CustomPopWindow showAsDropDown(View anchor) {
        setBackgroundAlpha(isBackgroundDark ? mBackgroundDarkValue : 1.0f);
        mPopupWindow.showAsDropDown(anchor);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        setBackgroundAlpha(isBackgroundDark ? mBackgroundDarkValue : 1.0f);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Runs however the popup closes (outside touch, back key or dissmiss()), so the dimming is
     * undone each time.
     */
    @Override
    public void onDismiss() {
        setBackgroundAlpha(1.0f);
    }

    /**
     * 背景变暗：调整 Activity 窗口的透明度
     */
    private void setBackgroundAlpha(float alpha) {
        // Window alpha applies to the whole Activity window, so a context that is not an Activity
        // cannot be dimmed.
        if (!isBackgroundDark || !(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    private CustomPopWindow build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        // Focusable plus outside-touchable with a background set lets the back key and taps
        // outside close the popup.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    public static class PopupWindowBuilder {
        private CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        /**
         * These fields are read only in build(), so setters called after create() do not change
         * the popup already made.
         */
        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.isBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mCustomPopWindow.mBackgroundDarkValue = darkValue;
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
