/*
 * Fills one row per SiteBean with its name, question count, correct count, accuracy and mastery
 * text, and adds no click handling.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.topic.SiteBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TestCentreViewAdapter extends BaseCommonAdapter<SiteBean> {
    public TestCentreViewAdapter(Context context, List<SiteBean> mDatas) {
        super(context, R.layout.testcentre_child_item, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, SiteBean data, int position) {
        holder.setText(R.id.tv_name, data.getName());
        // The counts are joined into Chinese labels, so an item_num of 12 shows as "共12题".
        holder.setText(R.id.tv_total, "共" + data.getItem_num() + "题");
        holder.setText(R.id.tv_correct, "做对" + data.getCorrect() + "题");
        holder.setText(R.id.tv_accuracy, "正确率" + data.getAccuracy());
        holder.setText(R.id.tv_grasp, data.getMasteryDegree());
    }
}
