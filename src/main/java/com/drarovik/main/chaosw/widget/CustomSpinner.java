/*
 * Shows a ListView fed by the given adapter in a PopupWindow below an anchor. Tapping a row closes
 * the popup and passes the adapter's item and position to the listener. The other methods forward
 * data changes to the adapter or query the popup.
 */
package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonLVAdapter;

import java.util.List;

/**
 * 自定义下拉框：在锚点View下方弹出列表，点击条目后关闭并回调
 */
public class CustomSpinner {
    private BaseCommonLVAdapter mAdapter;
    private PopupWindow mPopupWindow;
    private OnItemOnClickListener mOnItemOnClickListener;

    /**
     * T is chosen by the caller and not checked; a wrong type shows up as a ClassCastException
     * where the item is used.
     */
    public interface OnItemOnClickListener {
        <T> void onItemClick(T item, int position);
    }

    public CustomSpinner(Context context, BaseCommonLVAdapter adapter) {
        mAdapter = adapter;
        // Inflated without a parent, so the root's layout size is ignored and the popup's width
        // and height apply.
        ListView listView = (ListView) LayoutInflater.from(context).inflate(R.layout.layout_custom_spinner, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Dismissed before the callback, so a popup the listener shows again stays open.
            dismiss();
            if (mOnItemOnClickListener != null) {
                mOnItemOnClickListener.onItemClick(mAdapter.getItem(position), position);
            }
        });
        mPopupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        mOnItemOnClickListener = listener;
    }

    /**
     * 在 anchor 下方显示，宽 width、高 height（像素或 WRAP_CONTENT）
     */
    public void show(View anchor, int width, int height) {
        // The size is set on every show, so each call may use a different width and height.
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);
        mPopupWindow.showAsDropDown(anchor);
    }

    public int size() {
        return mAdapter.getSize();
    }

    public void replaceAll(List list) {
        mAdapter.replaceAll(list);
    }

    public void clear() {
        mAdapter.clear();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }
}
