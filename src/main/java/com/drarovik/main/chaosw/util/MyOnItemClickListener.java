/*
 * Base for item listeners that only implement onItemClick; returning false from the long-click
 * callback leaves the long press unconsumed.
 */
package com.drarovik.main.chaosw.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * 只需处理点击的条目监听：长按不处理
 */
public abstract class MyOnItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
