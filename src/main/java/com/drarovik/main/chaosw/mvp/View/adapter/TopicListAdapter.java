/*
 * Lists question items with the paper name, the type in brackets before the text, and the time,
 * starting from an empty list. Tapping a row resets the shared TopicClient singleton to a unified,
 * continuing session with no fetch URL, params, submit URL, timer, dialog, subject or record. It
 * then loads the whole current list into the client, points it at the tapped position and opens
 * TopicActivity.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.content.Intent;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.drarovik.main.chaosw.topic.TopicBean;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.topic.TopicUtil;

import java.util.ArrayList;

public class TopicListAdapter extends BaseCommonAdapter<TopicBean> {
    public TopicListAdapter(Context context) {
        super(context, R.layout.topic_list_item, new ArrayList<>());
    }

    @Override
    protected void convert(ViewHolder holder, TopicBean data, int position) {
        holder.setText(R.id.tv_parent_name, data.getPaper_name());
        holder.setText(R.id.tv_name, "[" + data.getType_name() + "]" + data.getTextContent());
        holder.setText(R.id.tv_time, data.getTime());
        holder.itemView.setOnClickListener(v -> {
            TopicClient
                    .getInstance()
                    .setIsUnified(1)
                    .setContinue(true)
                    .setUrl(null)
                    .setPam(null)
                    .setSubmit_url(null)
                    .setTimer(0L)
                    .setDialog(false)
                    .setSubjectId(null)
                    .setRecordId(null);
            // The full list is passed rather than only the tapped item, so the question screen can
            // move between all of them.
            TopicUtil.handleTopic(TopicClient.getInstance(), mDatas);
            // The index is written after handleTopic, so it is the last value set before the
            // activity starts.
            TopicClient.getInstance().setCurrentIndex(position);
            mContext.startActivity(new Intent(mContext, TopicActivity.class));
        });
    }

}
