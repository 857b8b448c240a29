/*
 * Binds one question item per row: its text, lesson name and time, a horizontal strip of its
 * images, and the first answer's text and time when there is one. Whether the answers list is
 * empty decides which of the yd_ll and wd_ll sections is shown.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.MyAskanswer;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 *
 *有答案adapter
 */

public class AnswersAdapter extends BaseCommonAdapter<MyAskanswer.ListBean> {

    public AnswersAdapter(Context context, int item_layout_id, List<MyAskanswer.ListBean> items) {
        super(context, item_layout_id, items);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MyAskanswer.ListBean itme, int position) {

        // With no answers, yd_ll is hidden and wd_ll shown; otherwise only yd_ll is set visible.
        if(itme.getAnswers().size()==0){
            viewHolder.getView(R.id.yd_ll).setVisibility(View.GONE);
            viewHolder.getView(R.id.wd_ll).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.yd_ll).setVisibility(View.VISIBLE);
        }
        viewHolder.getView(R.id.v_line).setVisibility(View.GONE);
        viewHolder.setText(R.id.tv_wd_query,"Q:"+itme.getContent());
        viewHolder.setText(R.id.tv_wd_query_title,itme.getLesson().getName());
        viewHolder.setText(R.id.tv_yd_time_answer,itme.getCreate_time());
        // Each bind creates a fresh layout manager and image adapter, so a recycled row shows the
        // current item's images rather than the previous one's.
        RecyclerView rc= viewHolder.getView(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        rc.setAdapter(new ImageViewAdapter(mContext,R.layout.imageview_iten,itme.getImages()));
        // Only the first answer is used; when the list is empty, both the text after the fixed
        // prefix and the time become empty strings, so get(0) is never called on an empty list.
        viewHolder.setText(R.id.tv_answer,"李明：" + (itme.getAnswers().size()==0?"":itme.getAnswers().get(0).getContent()));
        viewHolder.setText(R.id.tv_answer_time,itme.getAnswers().size()==0?"":itme.getAnswers().get(0).getCreate_time());
        RecyclerView rc2= viewHolder.getView(R.id.rc2);
        rc2.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        rc.setAdapter(new ImageViewAdapter(mContext,R.layout.imageview_iten,itme.getImages()));
    }

}
