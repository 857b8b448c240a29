/*
 * Renders course reviews with the reviewer's name, time, like count, text and a rounded avatar.
 * The like icon reflects is_digg: 1 shows zan1 and 0 shows zan2, while any other value sets no
 * image and leaves the icon the reused view already had. Tapping the icon only passes the review
 * to GiveLike. The adapter changes neither the count nor the icon itself, so the listener's owner
 * must update the data and refresh.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.GetReview;

import java.util.List;

public class CouserEvaluationAdapter extends BaseCommonAdapter<GetReview> {

    public CouserEvaluationAdapter(Context context, int layoutId, List<GetReview> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final GetReview getReview, final int position) {
        holder.setText(R.id.tv_name, getReview.getUser_show_name());
        holder.setText(R.id.tv_time, getReview.getCreate_time());
        // The like count is an int turned into text by string joining; for example 7 becomes "7".
        holder.setText(R.id.tv_number, getReview.getDigg()+"");
        holder.setText(R.id.tv_content, getReview.getContent());

        if (getReview.getIs_digg()==1){
            ((ImageView)holder.getView(R.id.iv_zan)).setImageResource(R.drawable.zan1);
        }if (getReview.getIs_digg()==0){
            ((ImageView)holder.getView(R.id.iv_zan)).setImageResource(R.drawable.zan2);
        }
        // Avatars are cropped with a corner radius of 45 pixels, and touxiang is shown while
        // loading and when loading fails.
        Glide.with(mContext).load(getReview.getUser_avatar())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(45))
                        .placeholder(R.mipmap.touxiang)
                        .error(R.mipmap.touxiang))
                .into((ImageView) holder.getView(R.id.iv_head));

        holder.getView(R.id.iv_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giveLike!=null){
                    giveLike.onGiveLike(getReview);
                }
            }
        });
    }

    public  GiveLike giveLike;
    public interface GiveLike {
        void onGiveLike(GetReview getReview);
    }

    public void setGiveLike(GiveLike giveLike) {
        this.giveLike = giveLike;
    }
}
