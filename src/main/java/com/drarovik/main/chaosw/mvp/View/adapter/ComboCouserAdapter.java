/*
 * Renders one card per package course: name, rating, learner count, price, lecturer text and cover
 * image. The integer rating drives both the score label and a StarBar that takes whole numbers
 * only and does not react to touch. Tapping a card opens CourseDetailsActivity with the fixed
 * argument "1", the cover image URL and the course id turned into a string.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.View.activity.CourseDetailsActivity;
import com.drarovik.main.chaosw.mvp.model.PackageCoursBean;
import com.drarovik.main.chaosw.util.CustomRequestOption;
import com.drarovik.main.chaosw.util.StarBar;

import java.util.List;

public class ComboCouserAdapter extends BaseCommonAdapter<PackageCoursBean> {

    public ComboCouserAdapter(Context context, int layoutId, List<PackageCoursBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, final PackageCoursBean packageCoursBean, final int position) {
        holder.setText(R.id.tv_title, packageCoursBean.getName());
        // For example a rating_int of 4 gives the label "4分", and the same 4 is passed to
        // setStarMark.
        holder.setText(R.id.tv_sorce, packageCoursBean.getRating_int()+"分");
        ((StarBar) holder.getView(R.id.starBar)).setStarMark(packageCoursBean.getRating_int());
        ((StarBar) holder.getView(R.id.starBar)).setIntegerMark(true);
        ((StarBar) holder.getView(R.id.starBar)).setIsClickable(false);
        // Counts and price are joined as plain strings: a member_num of 120 gives "120人学过", and a
        // price of 99 gives "¥99".
        holder.setText(R.id.tv_number, packageCoursBean.getMember_num()+"人学过");
        holder.setText(R.id.tv_price,"¥" + packageCoursBean.getPrice());
        holder.setText(R.id.tv_teacher, "主讲老师："+packageCoursBean.getTeachers());
        // Image loading uses the app's shared CustomRequestOption.options for every card.
        Glide.with(mContext).load(packageCoursBean.getImg()).apply(CustomRequestOption.options).into((ImageView) holder.getView(R.id.iv));
        holder.itemView.setOnClickListener(v -> CourseDetailsActivity.startAction(mContext,"1",packageCoursBean.getImg(),packageCoursBean.getId()+""));

    }
}
