/*
 * Lists wrong-answer groups with their error count and name, chooses an icon from the name, and
 * opens TopicListActivity with type 4 and the tapped record when its button is pressed.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.View.activity.TopicListActivity;
import com.drarovik.main.chaosw.mvp.model.WrongRecordBean;

import java.util.ArrayList;

public class WrongRecordAdapter extends BaseCommonAdapter<WrongRecordBean> {
    public WrongRecordAdapter(Context context) {
        super(context, R.layout.wrong_record_item, new ArrayList<>());
    }

    @Override
    protected void convert(ViewHolder holder, WrongRecordBean data, int position) {
        holder.setText(R.id.tv_wrong_record_num, "做错" + data.getError_count() + "道");
        holder.setText(R.id.tv_wrong_record_type, data.getName());
        // The name is tested for "章节" first and "模拟" second, so a name containing both gets the
        // first icon, and any other name falls back to the third icon.
        if (data.getName().contains("章节"))
            holder.setImageResource(R.id.iv_dot, R.drawable.zhangjietiku);
        else if (data.getName().contains("模拟"))
            holder.setImageResource(R.id.iv_dot, R.drawable.monishiti);
        else
            holder.setImageResource(R.id.iv_dot, R.drawable.linianzhenti);
        holder.setOnClickListener(R.id.btn_look, v -> {
            TopicListActivity.startAction(mContext, 4, data);
        });
    }
}
