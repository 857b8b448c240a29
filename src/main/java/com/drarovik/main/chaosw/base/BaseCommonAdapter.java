/*
 * Adds list helpers to the zhy RecyclerView CommonAdapter. Each helper works on its mDatas list,
 * and those that change the list notify the view.
 */
package com.drarovik.main.chaosw.base;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * A one-layout RecyclerView adapter over a live list.
 */
public abstract class BaseCommonAdapter<T> extends CommonAdapter<T> {

    public BaseCommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    public List<T> getAll() {
        // Hands out the adapter's own list, not a copy; edits made through it show only after a
        // notify call.
        return mDatas;
    }

    public T get(int position) {
        return mDatas.get(position);
    }

    public int getSize() {
        return mDatas.size();
    }

    public void replaceAll(List<T> list) {
        // The list is cleared before the copy, so passing getAll() itself leaves the list empty.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
