/*
 * Describes one section of a vlayout DelegateAdapter. The LayoutHelper decides how the section's
 * rows are placed. Every row is inflated from the same layout and reports the same view type. The
 * row count is fixed when the section is built, so the section never grows or shrinks by itself.
 */
package com.drarovik.main.chaosw.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * One vlayout section: count rows of one layout, laid out by its LayoutHelper. Subclasses fill the
 * rows in onBindViewHolder.
 */
public class BaseDelegateAdapter extends DelegateAdapter.Adapter<ViewHolder> {
    protected Context mContext;
    private LayoutHelper mLayoutHelper;
    private int mLayoutId;
    private int mCount;
    /**
     * Returned for every position. RecyclerView may reuse holders between rows of equal view type,
     * so sections with different layouts need different values.
     */
    private int mViewType;

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewType) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
        this.mCount = count;
        this.mViewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself; the
        // viewType argument is ignored because the section has one layout.
        return new ViewHolder(mContext, LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    /**
     * Empty by default, so rows show the layout as inflated until a subclass fills them.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @Override
    public int getItemCount() {
        // Always the count given at construction; for example, 4 gives four identical rows.
        return mCount;
    }
}
