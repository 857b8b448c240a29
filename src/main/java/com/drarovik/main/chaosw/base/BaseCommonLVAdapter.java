/*
 * Gives the zhy ListView CommonAdapter the same list helpers as BaseCommonAdapter, and keeps the
 * layout id for subclasses.
 */
package com.drarovik.main.chaosw.base;

import android.content.Context;

import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.List;

/**
 * A one-layout ListView adapter (spinners) over a live list.
 */
public abstract class BaseCommonLVAdapter<T> extends CommonAdapter<T> {
    protected int mLayoutId;

    public BaseCommonLVAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
        // Kept beside the copy the superclass gets, so subclasses can read the layout id.
        mLayoutId = layoutId;
    }

    public int getSize() {
        return mDatas.size();
    }

    public void replaceAll(List<T> list) {
        // The list is cleared before copying, so passing the adapter's own list would empty it;
        // the notify call then redraws the list view.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
