/*
 * Lists course study records and supports a delete mode for picking records. The isDelete flag
 * decides whether each row shows a check box bound to the record's isCheck flag, and what a tap
 * means. Outside delete mode a tap on the row or on bt_ite7 hands that record to
 * OnItemClickListener. Inside delete mode the same tap flips the record's flag and calls the
 * listener with null, which signals that the selection changed. The flags live on the ClassRecord
 * objects themselves, so allCheck, allInvertCheck and delete all read or write the same data the
 * rows show.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.CustomRequestOption;

import java.util.ArrayList;
import java.util.List;

public class CourseRecordcAdapter extends  BaseCommonAdapter<ClassRecord>{
    public OnItemClickListener onItemClickListener;
    /**
     * Delete mode is off at first, so rows start without check boxes.
     */
    private boolean isDelete=false;
    public CourseRecordcAdapter(Context context, int layoutId, List<ClassRecord> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ClassRecord classRecord, final int position) {
        if (isDelete){
            holder.getView(R.id.checkbox).setVisibility(View.VISIBLE);
            ((CheckBox) holder.getView(R.id.checkbox)).setChecked(classRecord.isCheck());
        }else {
            holder.getView(R.id.checkbox).setVisibility(View.GONE);
        }
        ((CheckBox) holder.getView(R.id.checkbox)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classRecord.setCheck(((CheckBox) holder.getView(R.id.checkbox)).isChecked());
            }
        });

        holder.setText(R.id.tv_title_ten7, classRecord.getProduct_name());
        holder.setText(R.id.tv_plan_ten7, "学习进度："+classRecord.getRate());
        holder.setText(R.id.tv_watch_ten7, "上次观看至："+classRecord.getLast_lesson_name());
        Glide.with(mContext).load(classRecord.getProduct_img()).apply(CustomRequestOption.options).into((ImageView) holder.getView(R.id.iv_ten7));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new flag is derived from what the box shows now, so a checked box sets the
                // record to false and an unchecked box sets it to true. The box itself is not
                // redrawn here.
                if (isDelete){
                    if (((CheckBox) holder.getView(R.id.checkbox)).isChecked()){
                        classRecord.setCheck(false);
                    }else {
                        classRecord.setCheck(true);
                    }
                    if (onItemClickListener != null) {
                        // null tells the listener that this tap was a selection change, not an
                        // open request.
                        onItemClickListener.onItemClick(null);
                    }
                }else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(classRecord);
                    }
                }
            }
        });
        // The button repeats the row's click logic exactly, so both targets behave the same in
        // either mode.
        holder.getView(R.id.bt_ite7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDelete){
                    if (((CheckBox) holder.getView(R.id.checkbox)).isChecked()){
                        classRecord.setCheck(false);
                    }else {
                        classRecord.setCheck(true);
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null);
                    }
                }else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(classRecord);
                    }
                }
            }
        });

    }

    /**
     * Changes the flag only; the caller must refresh the list for the check boxes to appear or
     * disappear.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }


    /**
     * allCheck and allInvertCheck set every record's flag directly without redrawing, so the boxes
     * update on the next bind.
     */
    public void allCheck(){
        for (int i = 0; i < getDatas().size(); i++) {
            getDatas().get(i).isCheck=true;
        }
    }

    public void allInvertCheck(){
        for (int i = 0; i < getDatas().size(); i++) {
            getDatas().get(i).isCheck=false;
        }
    }

    /**
     * Collects the checked records and returns them in list order without removing anything from
     * the adapter's data. When none is checked, it shows the "请勾选" (please tick) toast and returns
     * an empty list, so callers should test its size.
     */
    public List<ClassRecord> delete(){
        List<ClassRecord>list =new ArrayList<>();
        for (int i = 0; i < getDatas().size(); i++) {
            if (getDatas().get(i).isCheck){
                list.add(getDatas().get(i));
            }
        }

        if (list.size()==0){
            AppToast.showToast("请勾选");
        }
        return  list;
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(ClassRecord record);
    }
}
