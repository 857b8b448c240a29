package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.a.a.b.a.c;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.MyAskanswer;

import java.util.List;

/**
 *
 *有答案adapter
 */

public class AnswersAdapter extends BaseCommonAdapter<MyAskanswer.ListBean> {

    public AnswersAdapter(Context context, int item_layout_id, List<MyAskanswer.ListBean> items) {
        super(context, item_layout_id, items);
    }

    /**
     * Binds one question row. getAnswers() and getLesson() must be non-null. Only the first answer
     * is ever shown.
     */
    @Override
    protected void convert(c viewHolder, MyAskanswer.ListBean itme, int position) {

        // When there are no answers, the yd_ll block is hidden and wd_ll is shown.
        if(itme.getAnswers().size()==0){
            viewHolder.a(R.id.yd_ll).setVisibility(View.GONE);
            viewHolder.a(R.id.wd_ll).setVisibility(View.VISIBLE);
        }
        viewHolder.a(R.id.v_line).setVisibility(View.GONE);
        viewHolder.a(R.id.tv_wd_query,"Q:"+itme.getContent());
        viewHolder.a(R.id.tv_wd_query_title,itme.getLesson().getName());
        viewHolder.a(R.id.tv_yd_time_answer,itme.getCreate_time());
        RecyclerView rc= (RecyclerView) viewHolder.a(R.id.rc);
        // Horizontal layout, so the images scroll in a single row.
        rc.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        rc.setAdapter(new ImageViewAdapter(mContext,R.layout.imageview_iten,itme.getImages()));
        // The size check guards get(0). With no answers the text ends after the prefix and the
        // time below is empty.
        viewHolder.a(R.id.tv_answer,"李明：" + (itme.getAnswers().size()==0?"":itme.getAnswers().get(0).getContent()));
        viewHolder.a(R.id.tv_answer_time,itme.getAnswers().size()==0?"":itme.getAnswers().get(0).getCreate_time());
        RecyclerView rc2= (RecyclerView) viewHolder.a(R.id.rc2);
        rc2.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        rc.setAdapter(new ImageViewAdapter(mContext,R.layout.imageview_iten,itme.getImages()));
    }

}
