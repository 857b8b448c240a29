/*
 * Binds the course cards of a featured course list: name, numeric rating shown both as text and as
 * a star bar, learner count, price, teachers and a cover image loaded by Glide. Tapping a card
 * opens CourseDetailsActivity with "0", the image and the course id turned into a string.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.View.activity.CourseDetailsActivity;
import com.drarovik.main.chaosw.mvp.model.CourseHome;
import com.drarovik.main.chaosw.util.CustomRequestOption;
import com.drarovik.main.chaosw.util.StarBar;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 精品课程
 */
public class GoodCouserAdapter extends BaseCommonAdapter<CourseHome.ClassBean.ListBean> {

    public GoodCouserAdapter(Context context, int layoutId, List<CourseHome.ClassBean.ListBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, CourseHome.ClassBean.ListBean bean, int position) {
        viewHolder.setText(R.id.tv_title, bean.getName());
        // The same rating_int feeds both the score label and the StarBar, which is set to whole
        // stars and made non-clickable, so the star bar only displays the value.
        viewHolder.setText(R.id.tv_sorce, bean.getRating_int() + "分");
        ((StarBar) viewHolder.getView(R.id.starBar)).setStarMark(bean.getRating_int());
        ((StarBar) viewHolder.getView(R.id.starBar)).setIntegerMark(true);
        ((StarBar) viewHolder.getView(R.id.starBar)).setIsClickable(false);

        viewHolder.setText(R.id.tv_number, bean.getMember_num() + "人学过");
        viewHolder.setText(R.id.tv_price, "¥ " + bean.getPrice());
        viewHolder.setText(R.id.tv_teacher, "主讲老师：" + bean.getTeachers());
        Glide.with(mContext).load(bean.getImg()).apply(CustomRequestOption.options).into((ImageView) viewHolder.getView(R.id.iv));


        viewHolder.itemView.setOnClickListener(view -> {
            // The id is passed as a string by concatenating it with an empty string.
            CourseDetailsActivity.startAction(mContext, "0", bean.getImg(), bean.getId() + "");
        });
    }
}
