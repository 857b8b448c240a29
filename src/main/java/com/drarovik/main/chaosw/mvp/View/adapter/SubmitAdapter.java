/*
 * Binds questions from the reply centre in one of two forms chosen by mParam1. Unanswered rows
 * ("未答复") show the question, its lesson, time and images. Answered rows ("已答复") also show the
 * first answer and its time. Any other label leaves the row unbound. Tapping a row in either form
 * opens SubmitDealtsActivity with the label and the item.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.View.activity.SubmitDealtsActivity;
import com.drarovik.main.chaosw.mvp.model.MyAskanswer;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 回复中心 适配器
 */
public class SubmitAdapter extends BaseCommonAdapter<MyAskanswer.ListBean> {
    /**
     * Page label compared by value in convert; it decides which fields a row receives.
     */
    public String mParam1;

    public SubmitAdapter(Context context, int layoutId, List<MyAskanswer.ListBean> datas,String param1) {
        super(context, layoutId, datas);
        this.mParam1=param1;
    }

    @Override
    protected void convert(ViewHolder holder, MyAskanswer.ListBean data, int position) {
        // Sets both blocks' visibility explicitly, showing only the unanswered block.
        if ("未答复".equals(mParam1)){
            holder.getView(R.id.yd_ll).setVisibility(View.GONE);
            holder.getView(R.id.wd_ll).setVisibility(View.VISIBLE);

            holder.setText(R.id.tv_wd_query,"Q:"+data.getContent());
            holder.setText(R.id.tv_wd_query_title,data.getLesson().getName()+"");
            holder.setText(R.id.tv_yd_time_answer,data.getCreate_time());


            RecyclerView rc= holder.getView(R.id.rc);
            // A new horizontal layout manager and image adapter are made on every bind, showing
            // this question's images in one scrolling row.
            rc.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL, false));
            rc.setAdapter(new ImageViewAdapter(mContext,R.layout.imageview_iten,data.getImages()));
            holder.itemView.setOnClickListener(v->{
                SubmitDealtsActivity.StartSubmitDealtsActivity(mContext,mParam1,data);
            });
        }

        // Checked separately from the first label; only one of the two can match a given value.
        if ("已答复".equals(mParam1)){
            holder.getView(R.id.v_line).setVisibility(View.GONE);
            holder.setText(R.id.tv_wd_query,"Q："+data.getContent());
            holder.setText(R.id.tv_wd_query_title,data.getLesson().getName());
            holder.setText(R.id.tv_yd_time_answer,data.getCreate_time());
            RecyclerView rc= holder.getView(R.id.rc);
            rc.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL, false));
            rc.setAdapter(new ImageViewAdapter(mContext,R.layout.imageview_iten,data.getImages()));

            // Reads answers.get(0), so an answered item must carry at least one answer, or an
            // IndexOutOfBoundsException is thrown.
            holder.setText(R.id.tv_answer,"A："+data.getAnswers().get(0).getContent());
            holder.setText(R.id.tv_answer_time,data.getAnswers().get(0).getCreate_time());

            holder.getView(R.id.rc2).setVisibility(View.GONE);
            RecyclerView rc2= holder.getView(R.id.rc2);
            rc2.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL, false));
            rc2.setAdapter(new ImageViewAdapter(mContext,R.layout.imageview_iten,data.getImages()));
            holder.itemView.setOnClickListener(v->{
                SubmitDealtsActivity.StartSubmitDealtsActivity(mContext,mParam1,data);
            });
        }
    }

    public void setImageViewsetOnClickListener(ImageViewsetOnClickListener imageViewsetOnClickListener) {
        this.imageViewsetOnClickListener = imageViewsetOnClickListener;
    }
    /**
     * Image click callback held for callers; it stays null until the setter above is called.
     */
    public ImageViewsetOnClickListener imageViewsetOnClickListener;
    public interface ImageViewsetOnClickListener {
        void onImageViewClick(ImageView imageView);
    }

}
