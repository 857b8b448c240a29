/*
 * On Android 7.0 and later, sets the popup height to the screen space below the anchor right
 * before it shows as a drop-down.
 */
package com.drarovik.main.chaosw.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 解决Android 7.0以上 showAsDropDown 时全屏高度的弹窗盖住锚点的问题
 */
public class SupportPopupWindow extends PopupWindow {

    public SupportPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Screen height minus the anchor's bottom on screen. Example: a 1920 px screen with
            // the anchor bottom at 400 gives 1520. Only the one-argument showAsDropDown is
            // overridden.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
