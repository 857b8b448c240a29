/*
 * Shows classes as a single-choice list of checkboxes, remembers the chosen class by id, and
 * reports each tap to an optional listener.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;

import java.util.List;

/**
 * 课程搜索弹出
 */
public class SujiectPopwAdapter extends BaseCommonAdapter<CourseDetails.ClassesBean> {

    private boolean allIsCheck=false;
    /**
     * -1 means no class is chosen; convert checks a row only when its id equals this value.
     */
    private int checkedClassId=-1;

    public SujiectPopwAdapter(Context context, int layoutId, List<CourseDetails.ClassesBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, CourseDetails.ClassesBean data, int position) {

        // The checked state is recomputed from checkedClassId on every bind, so after a rebind
        // only the chosen row is checked.
        if (data.getId()==checkedClassId){
            ((CheckBox)holder.getView(R.id.cb_iten)).setChecked(true);
        }else {
            ((CheckBox)holder.getView(R.id.cb_iten)).setChecked(false);

        }


        ((CheckBox)holder.getView(R.id.cb_iten)).setText(data.getName());
        holder.getView(R.id.cb_iten).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is stored before the listener runs, so getCheckedClassId already returns
                // the new id inside the callback.
                checkedClassId=data.getId();
                // The listener is optional; with none set, a tap only records the id.
                if (checkedChanged!=null) checkedChanged.onCheckedChanged(data);
            }
        });




    }



    /**
     * Stores the flag and rebinds every row, which reapplies the checked states from
     * checkedClassId.
     */
    public void setNoCheck(boolean isCheck) {
        this.allIsCheck=isCheck;
        notifyDataSetChanged();

    }

    /**
     * Returns -1 until a row has been tapped.
     */
    public int getCheckedClassId(){
        return checkedClassId;
    }

    public CheckedChanged checkedChanged;
    public void setOnCheckedChanged(CheckedChanged checkedChangedListener){
        this.checkedChanged=checkedChangedListener;
    }

    public interface CheckedChanged{
        void onCheckedChanged(CourseDetails.ClassesBean bean);
    }
}
