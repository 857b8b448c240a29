/*
 * Binds the rows of the nested class list inside a package subject row: name, progress rate, last
 * watched lesson and a cover image loaded with Glide. Tapping the row or the resume button starts
 * MyCoursePlayActivity with the same five values.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.View.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.mvp.model.MyPackageCourses;
import com.drarovik.main.chaosw.util.CustomRequestOption;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.List;

public class MyPackageCourse2 extends BaseCommonAdapter<MyPackageCourses.ClassListBean> {
    public MyPackageCourse2(Context context, int layoutId, List<MyPackageCourses.ClassListBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, MyPackageCourses.ClassListBean classBean, int position) {
        holder.setText(R.id.tv_title_ten1, classBean.getName());
        // The rate is appended as it comes; a rate of "30%" shows 学习进度：30%.
        holder.setText(R.id.tv_plan_ten1, "学习进度：" + classBean.getRate());
        holder.setText(R.id.tv_watch_ten1, "上次观看至：" + classBean.getLesson_name());
        // Both branches set the watch line and the resume button, so a recycled row does not keep
        // another row's visibility. The text set just above stays in place but is hidden when
        // ObjectUtil.isNullOrEmpty is true for the lesson name.
        if (ObjectUtil.isNullOrEmpty(classBean.getLesson_name())) {
            holder.getView(R.id.tv_watch_ten1).setVisibility(View.GONE);
            holder.getView(R.id.bt_ite1).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_watch_ten1).setVisibility(View.VISIBLE);
            holder.getView(R.id.bt_ite1).setVisibility(View.VISIBLE);
        }
        Glide.with(mContext).
                load(classBean.getImg()).
                apply(CustomRequestOption.options).
                into((ImageView) holder.getView(R.id.iv_ten1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each value is turned into text with + "", so a null becomes the string "null".
                // Arguments are passed in the order image, id, lesson id, type and duration.
                MyCoursePlayActivity.startAction(mContext, classBean.getImg() + "", classBean.getId() + "", classBean.getLesson_id() + "", classBean.getType() + "", classBean.getDuration() + "");

            }
        });
        holder.getView(R.id.bt_ite1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same call as the row click.
                MyCoursePlayActivity.startAction(mContext, classBean.getImg() + "", classBean.getId() + "", classBean.getLesson_id() + "", classBean.getType() + "", classBean.getDuration() + "");

            }
        });

    }
}
