/*
 * Flat course catalog list with one CatalogBean per row and two modes. Play mode highlights the
 * playing lesson and reports row taps through PayVideoOnClickListener. Download mode shows each
 * lesson's stored download state, read from GradeHourDaoHelper by lesson id on every bind, and
 * reports download taps through DownVideoOnClickListener. The adapter starts no playback or
 * download itself; it only calls the listeners the host sets.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.mvp.model.CoursesPlay;

import java.util.List;

/**
 * 我的课程目录
 */

public class BoughtDirectoryAdapter2 extends BaseCommonAdapter<CoursesPlay.CatalogBean> {
    /**
     * Id of the lesson drawn in the accent color; -1 matches no lesson. A row tap in play mode
     * sets it and redraws, but setPlayingLessonId does not redraw on its own.
     */
    private int playingLessonId = -1;
    public boolean isDownloadState = false;
    public DownVideoOnClickListener downVideoOnClickListener;
    public PayVideoOnClickListener payVideoOnClickListener;
    /**
     * Held only for callers through the getters and setters; convert does not read these fields.
     */
    private String claseName="";
    private String picture="";

    public BoughtDirectoryAdapter2(Context context, int item_layout_id, List<CoursesPlay.CatalogBean> items) {
        super(context, item_layout_id, items);
    }

    public void downloadState(boolean isDownloadState) {
        this.isDownloadState = isDownloadState;
        notifyDataSetChanged();
    }


    /**
     * Sums each item's size field and divides by 1024 as a float. For example, sizes 512 and 1536
     * total 2048 and give 共2个/2.0G, and an empty list gives 共0个/0.0G.
     */
    public String getDownloadNuberSize() {
        if (mDatas == null) {
            return "";
        }
        float totalSize = 0;
        for (int i = 0; i < mDatas.size(); i++) {
                totalSize+=mDatas.get(i).size;
        }
        return "共" + mDatas.size() + "个/" + totalSize / 1024 + "G";
    }

    @Override
    protected void convert(ViewHolder viewHolder, final CoursesPlay.CatalogBean itme, final int position) {
        ((TextView)viewHolder.getView(R.id.tv_title)).setTextColor(Color.parseColor("#666666"));
        // The title color is reset just above because rows are recycled, then overridden here when
        // this row is the playing lesson.
        if (playingLessonId == itme.getId()) {
            viewHolder.setTextColorRes(R.id.tv_title,R.color.colorAccent);
        }

        viewHolder.setText(R.id.tv_title,itme.getName());
        // All_time is in whole seconds and is split by integer division and remainder; for
        // example, 1393 gives 23分13秒.
        viewHolder.setText(R.id.tv_time, itme.getAll_time()/60+"分"+itme.getAll_time()%60+"秒");
        viewHolder.setText(R.id.tv_teacher, itme.getTeacher_name());
        viewHolder.setImageResource(R.id.iv,R.drawable.neirongbofang);
        if (isDownloadState) {
            // Same state lookup as in the expandable directory, but keyed directly by the numeric
            // lesson id, so no string parsing is needed.
            long gradeHourId = itme.getId();
            boolean isContan = GradeHourDaoHelper.queryGradeHourId(gradeHourId);
            if (isContan) {
                viewHolder.getView(R.id.iv).setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_down).setVisibility(View.GONE);

                GradeHour gradeHour = GradeHourDaoHelper.queryOneGradeHourId(gradeHourId);
                // "0" and "1" map to the two status labels; any other value falls back to showing
                // the download button.
                if ("0".equals(gradeHour.getDownloadStatus())) {
                    viewHolder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.tv_state,"下载中");

                } else if ("1".equals(gradeHour.getDownloadStatus())) {
                    viewHolder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.tv_state,"下载完成");
                } else {
                    viewHolder.getView(R.id.tv_state).setVisibility(View.GONE);
                    viewHolder.getView(R.id.tv_down).setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.tv_down,"下载");
                }
            } else {
                viewHolder.getView(R.id.iv).setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_state).setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_down).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.tv_down,"下载");
            }

        } else {
            viewHolder.getView(R.id.iv).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_state).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_down).setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind and check isDownloadState again on click, since the
        // mode can change after the row was drawn; with no listener set, the tap does nothing.
        viewHolder.getView(R.id.tv_down).setOnClickListener(v -> {
            if (isDownloadState) {
                if(downVideoOnClickListener!=null){
                    downVideoOnClickListener.downVideo(itme);
                }
            }
        });

        // In play mode a tap marks the lesson as playing, passes its id and already_time value to
        // the play listener, then redraws so only that row is highlighted; in download mode row
        // taps are ignored.
        viewHolder.itemView.setOnClickListener(view -> {
            if(!isDownloadState){
                //通知刷新界面点击颜色变化
                playingLessonId =itme.getId();
                if(payVideoOnClickListener!=null){
                    payVideoOnClickListener.payVideo(itme.getId(),itme.getAlready_time());
                }
                notifyDataSetChanged();
            }
        });
    }


    /**
     * 播放接口
     */
    public interface PayVideoOnClickListener {
        void payVideo(int id, int time);
    }

    /**
     * 下载接口
     */
    public interface DownVideoOnClickListener {
        void downVideo(CoursesPlay.CatalogBean classsBean);
    }

    public void setPayVideoOnClickListener(PayVideoOnClickListener payVideoOnClickListener) {
        this.payVideoOnClickListener = payVideoOnClickListener;
    }

    public void setDownVideoOnClickListener(DownVideoOnClickListener downVideoOnClickListener) {
        this.downVideoOnClickListener = downVideoOnClickListener;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getClaseName() {
        return claseName;
    }

    public void setClaseName(String claseName) {
        this.claseName = claseName;
    }

    public int getPlayingLessonId() {
        return playingLessonId;
    }

    public void setPlayingLessonId(int playingLessonId) {
        this.playingLessonId = playingLessonId;
    }
}
