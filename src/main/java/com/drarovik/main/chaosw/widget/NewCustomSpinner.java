/*
 * Delegates to CustomSpinner but records the anchor of each show call first, so a single spinner
 * can serve several anchor views.
 */
package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.view.View;

import com.drarovik.main.chaosw.base.BaseSpinnerAdapter;

/**
 * 可在多个View下弹出的下拉框：getDependView 为最近一次弹出时的锚点，用来区分是哪一个选择
 */
public class NewCustomSpinner extends CustomSpinner {
    /**
     * Null until the first show, and replaced by each later show. It is not cleared on dismiss.
     */
    private View dependView;

    public NewCustomSpinner(Context context, BaseSpinnerAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void show(View anchor, int width, int height) {
        dependView = anchor;
        super.show(anchor, width, height);
    }

    public View getDependView() {
        return dependView;
    }
}
