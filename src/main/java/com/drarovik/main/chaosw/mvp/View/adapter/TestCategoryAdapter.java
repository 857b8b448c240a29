/*
 * Draws each child category as a shaped button and handles selection, keeping the selected id on
 * the parent SuperTestAdapter so every grid under one parent shows a single choice. A button is
 * outlined and lettered in the primary colour when its id matches the parent's checkId, and gets a
 * gray outline with black text otherwise. A click posts a SwitchExamEvent when clickok is true. If
 * the id differs from the current choice, it then stores the new id and name on the parent and
 * refreshes the outer list so all grids redraw.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.allen.library.SuperButton;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.event.SwitchExamEvent;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class TestCategoryAdapter extends BaseCommonAdapter<CommonBean> {
    private SuperTestAdapter parentAdapter;
    private boolean clickok;
    private WeakReference<RecyclerView> recyclerViewWeakReference;

    public TestCategoryAdapter(Context context, boolean clickok, SuperTestAdapter parentAdapter, List<CommonBean> mDatas) {
        super(context, R.layout.normal_button, mDatas);
        this.clickok = clickok;
        this.parentAdapter = parentAdapter;
    }

    public TestCategoryAdapter(Context context, boolean clickok, SuperTestAdapter parentAdapter, List<CommonBean> mDatas, WeakReference<RecyclerView> recyclerViewWeakReference) {
        super(context, R.layout.normal_button, mDatas);
        this.clickok = clickok;
        this.parentAdapter = parentAdapter;
        this.recyclerViewWeakReference = recyclerViewWeakReference;
    }

    @Override
    protected void convert(ViewHolder holder, CommonBean data, int position) {
        SuperButton button = holder.getView(R.id.normal_button);
        ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).setMargins(0, 20, 20, 20);
        button.requestLayout();
        button.setText(data.getName());
        // The empty check keeps an unset checkId from counting as a match, so with no selection
        // every button is drawn gray.
        if (!ObjectUtil.isNullOrEmpty(parentAdapter.checkId) && data.getId().equals(parentAdapter.checkId)) {
            button.setShapeStrokeColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    .setUseShape();
            button.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            button.setShapeStrokeColor(ContextCompat.getColor(mContext, R.color.gray))
                    .setUseShape();
            button.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
        button.setOnClickListener(view -> {
            // When enabled, the event is posted on every click, even a repeat click on the button
            // that is already selected.
            if (clickok)
                EventBus.getDefault().post(new SwitchExamEvent(data));
            // Clicking the selected button again leaves the parent untouched and skips the
            // refresh.
            if (!data.getId().equals(parentAdapter.checkId)) {
                parentAdapter.checkId = data.getId();
                parentAdapter.checkName = data.getName();

                // Refreshing the outer list rebinds every row, which re-runs convert for each
                // child so the highlights follow the new checkId.
                if (recyclerViewWeakReference != null) {
                    recyclerViewWeakReference.get().getAdapter().notifyDataSetChanged();
                } else {
                    parentAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
