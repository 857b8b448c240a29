/*
 * Lists course study records, showing each one's name, progress, last watched lesson and cover
 * image. A tap anywhere on a row passes that record to OnItemClickListener when a listener is set.
 * There is no selection or delete state here.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.util.CustomRequestOption;

import java.util.List;

public class CouserRecordAdapter extends BaseCommonAdapter<ClassRecord> {
    public OnItemClickListener onItemClickListener;

    public CouserRecordAdapter(Context context, int layoutId, List<ClassRecord> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ClassRecord classRecord, final int position) {
        holder.setText(R.id.tv_title_ten4, classRecord.getProduct_name());
        // For example a rate of "30%" gives "学习进度：30%".
        holder.setText(R.id.tv_plan_ten4, "学习进度："+classRecord.getRate());
        holder.setText(R.id.tv_watch_ten4, "上次观看至："+classRecord.getLast_lesson_name());
        Glide.with(mContext).load(classRecord.getProduct_img()).apply(CustomRequestOption.options).into((ImageView) holder.getView(R.id.iv_ten4));

        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(classRecord);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(ClassRecord record);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
