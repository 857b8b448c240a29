package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.mvp.model.CoursesPlay;

import java.util.List;

/**
 * 老师Adapter  单选  checkbox
 */

public class ChobxTeacherAdapter extends BaseCommonAdapter<Object> {
    public CheckedChanged checkedChanged;

    public ChobxTeacherAdapter(Context context, int layoutId, List<Object> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Despite its name this holds a teacher id, not a list position. -1 means no teacher is
     * selected, so no box is checked until a click or setSelectionPosition.
     */
    private int selectionPosition = -1; //初始化为-1


    /**
     * Items are untyped. Each branch binds one bean type and compares against that type's own id
     * getter. Any other type gets no binding.
     */
    @Override
    protected void convert(ViewHolder holder, final Object t, final int position) {
        if (t instanceof CoursesPlay.YearBean.TeacherBean) {
            final CoursesPlay.YearBean.TeacherBean teacherBean = (CoursesPlay.YearBean.TeacherBean) t;
            ((CheckBox) holder.getView(R.id.cb_teacher)).setChecked(false);
            if (selectionPosition == teacherBean.getTeacher_id())
                ((CheckBox) holder.getView(R.id.cb_teacher)).setChecked(true);
            ((CheckBox) holder.getView(R.id.cb_teacher)).setText(teacherBean.getTeach_name());
            ((CheckBox) holder.getView(R.id.cb_teacher)).setOnClickListener(v -> {
                selectionPosition = teacherBean.getTeacher_id();
                if (checkedChanged != null) {
                    checkedChanged.onCheckedChanged(teacherBean.getTeacher_id());
                }
                // A full refresh clears the previously checked box, which makes the list behave as
                // single choice.
                notifyDataSetChanged();
            });
        }
        if (t instanceof CourseDetails.TeachersBean) {
            final CourseDetails.TeachersBean teacherBean = (CourseDetails.TeachersBean) t;
            ((CheckBox) holder.getView(R.id.cb_teacher)).setChecked(false);
            if (selectionPosition == teacherBean.getId())
                ((CheckBox) holder.getView(R.id.cb_teacher)).setChecked(true);
            ((CheckBox) holder.getView(R.id.cb_teacher)).setText(teacherBean.getName());
            ((CheckBox) holder.getView(R.id.cb_teacher)).setOnClickListener(v -> {
                selectionPosition = teacherBean.getId();
                if (checkedChanged != null) {
                    checkedChanged.onCheckedChanged(teacherBean.getId());
                }
                notifyDataSetChanged();
            });
        }
    }

    public interface CheckedChanged {
        void onCheckedChanged(int id);
    }

    public void setOnCheckedChanged(CheckedChanged checkedChanged) {
        this.checkedChanged = checkedChanged;
    }


    /**
     * Expects a teacher id (getTeacher_id or getId), not a position. All rows are redrawn.
     */
    public void setSelectionPosition(int selectionPosition) {
        this.selectionPosition = selectionPosition;
        notifyDataSetChanged();
    }
}
