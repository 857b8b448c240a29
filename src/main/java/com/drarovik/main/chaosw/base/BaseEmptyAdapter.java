/*
 * Wraps a BaseCommonAdapter in zhy's EmptyWrapper, which shows the empty view while the inner list
 * is empty. The list helpers are forwarded to the inner adapter.
 */
package com.drarovik.main.chaosw.base;

import android.view.View;

import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.List;

/**
 * A BaseCommonAdapter that shows an empty view while its list is empty.
 */
public class BaseEmptyAdapter<T> extends EmptyWrapper<T> {
    /**
     * The wrapped adapter; its list is the data behind both adapters.
     */
    private final BaseCommonAdapter<T> adapter;

    public BaseEmptyAdapter(BaseCommonAdapter<T> adapter, View emptyView) {
        super(adapter);
        this.adapter = adapter;
        setEmptyView(emptyView);
    }

    public List<T> getAll() {
        return adapter.getAll();
    }

    public T get(int position) {
        return adapter.get(position);
    }

    public int getSize() {
        return adapter.getSize();
    }

    public void replaceAll(List<T> list) {
        adapter.getAll().clear();
        adapter.getAll().addAll(list);
        // The wrapper is notified, not the inner adapter, so it recounts and can switch between
        // the rows and the empty view.
        notifyDataSetChanged();
    }

    public void clear() {
        adapter.getAll().clear();
        notifyDataSetChanged();
    }
}
