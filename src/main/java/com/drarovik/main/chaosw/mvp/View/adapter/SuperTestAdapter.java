/*
 * Binds each top-level category row with its name, an optional icon loaded by Glide, and a nested
 * three-column grid of its children driven by a TestCategoryAdapter. The child adapters read and
 * write this adapter's public checkId and checkName to track the selected child. On a selection
 * they refresh either this adapter or the adapter currently set on the RecyclerView passed to the
 * five-argument constructor. The click flag is passed unchanged to every child adapter and decides
 * whether a selection posts an event.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

public class SuperTestAdapter extends BaseCommonAdapter<CommonBean> {
    /**
     * Child adapters are keyed by row position, so a row builds its grid adapter once and later
     * binds set it again on whichever row view shows that position.
     */
    private SparseArray<TestCategoryAdapter> childrenAdapters = new SparseArray<>();
    /**
     * Id of the selected child; any child button whose id equals it is drawn highlighted. With the
     * three-argument constructor it stays null until a child is clicked.
     */
    public String checkId;
    /**
     * Name of the selected child; no constructor sets it, only a child click does.
     */
    public String checkName;
    private boolean clickok;
    /**
     * Held weakly and handed to each child adapter; when present, a selection refreshes whatever
     * adapter that view holds instead of this one.
     */
    private WeakReference<RecyclerView> recyclerViewWeakReference;

    public SuperTestAdapter(Context context, List<CommonBean> mDatas, String checkId, boolean click) {
        super(context, R.layout.popw_iten1, mDatas);
        this.checkId = checkId;
        this.clickok = click;
    }


    public SuperTestAdapter(Context context, List<CommonBean> mDatas, String checkId, boolean click, RecyclerView recyclerView) {
        super(context, R.layout.popw_iten1, mDatas);
        this.checkId = checkId;
        this.clickok = click;
        recyclerViewWeakReference = new WeakReference<>(recyclerView);
        System.out.println(recyclerViewWeakReference);
    }


    public SuperTestAdapter(Context context, List<CommonBean> mDatas, boolean click) {
        super(context, R.layout.popw_iten1, mDatas);
        this.clickok = click;
    }

    @Override
    protected void convert(ViewHolder holder, CommonBean data, int position) {
        holder.setText(R.id.tv_test, data.getName());
        if (ObjectUtil.isNullOrEmpty(data.getIcon_link())) {
            holder.setVisible(R.id.iv_icon, false);
        } else {
            holder.setVisible(R.id.iv_icon, true);
            Glide.with(mContext)
                    .load(data.getIcon_link())
                    .into((ImageView) holder.getView(R.id.iv_icon));
        }
        RecyclerView recyclerView = holder.getView(R.id.rc_ite1);
        // A new GridLayoutManager is set on every bind, so recycled row views always lay their
        // children out three to a line.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Rows without children get no child adapter, and lose one a recycled view still holds.
        if (!ObjectUtil.isNullOrEmpty(data.getChildren())) {
            // Trace: the first bind of position 2 builds an adapter and stores it under key 2, and
            // a later rebind of position 2 reuses it, so the child list captured on that first
            // bind stays in use.
            if (childrenAdapters.get(position) == null) {
                TestCategoryAdapter adapter;
                // Which child constructor runs depends only on whether the five-argument
                // constructor was used.
                if (recyclerViewWeakReference != null)
                    adapter = new TestCategoryAdapter(mContext, clickok, this, data.getChildren(), recyclerViewWeakReference);
                else
                    adapter = new TestCategoryAdapter(mContext, clickok, this, data.getChildren());
                recyclerView.setAdapter(adapter);
                childrenAdapters.put(position, adapter);
            } else {
                recyclerView.setAdapter(childrenAdapters.get(position));
            }
        } else {
            recyclerView.setAdapter(null);
        }
    }
}
