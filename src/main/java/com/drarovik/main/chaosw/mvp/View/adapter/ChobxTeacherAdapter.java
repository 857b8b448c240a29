/*
 * Shows a list of teacher check boxes where at most one teacher is selected at a time. The list
 * holds plain Objects, and convert binds the two teacher model types it recognises; items of any
 * other type get no text, state or click handler. The selection is kept as a teacher id in
 * selectedTeacherId, not as a row position. Each bind derives the box's checked state from that
 * id. A click stores the new id, reports it through CheckedChanged and redraws every row, which is
 * how the previously checked box becomes unchecked.
 */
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
    /**
     * Optional listener; each click checks it for null, so no listener has to be set.
     */
    public CheckedChanged checkedChanged;

    public ChobxTeacherAdapter(Context context, int layoutId, List<Object> datas) {
        super(context, layoutId, datas);
    }

    /**
     * The selected teacher's id. -1 means no teacher is selected, so no box is checked until a
     * click or setSelectedTeacherId.
     */
    private int selectedTeacherId = -1; //初始化为-1


    @Override
    protected void convert(ViewHolder holder, final Object item, final int position) {
        // The box is first reset to unchecked because rows are recycled and may still show an
        // earlier item's state; it is checked again only when this teacher's id equals the stored
        // selection.
        if (item instanceof CoursesPlay.YearBean.TeacherBean) {
            final CoursesPlay.YearBean.TeacherBean teacherBean = (CoursesPlay.YearBean.TeacherBean) item;
            ((CheckBox) holder.getView(R.id.cb_teacher)).setChecked(false);
            if (selectedTeacherId == teacherBean.getTeacher_id())
                ((CheckBox) holder.getView(R.id.cb_teacher)).setChecked(true);
            ((CheckBox) holder.getView(R.id.cb_teacher)).setText(teacherBean.getTeach_name());
            ((CheckBox) holder.getView(R.id.cb_teacher)).setOnClickListener(v -> {
                selectedTeacherId = teacherBean.getTeacher_id();
                if (checkedChanged != null) {
                    checkedChanged.onCheckedChanged(teacherBean.getTeacher_id());
                }
                // A full redraw is needed so that every other row re-runs convert and clears its
                // check.
                notifyDataSetChanged();
            });
        }
        // Both model types compare against the same selectedTeacherId, so a CoursesPlay teacher
        // and a CourseDetails teacher with the same id would both show as checked.
        if (item instanceof CourseDetails.TeachersBean) {
            final CourseDetails.TeachersBean teacherBean = (CourseDetails.TeachersBean) item;
            ((CheckBox) holder.getView(R.id.cb_teacher)).setChecked(false);
            if (selectedTeacherId == teacherBean.getId())
                ((CheckBox) holder.getView(R.id.cb_teacher)).setChecked(true);
            ((CheckBox) holder.getView(R.id.cb_teacher)).setText(teacherBean.getName());
            ((CheckBox) holder.getView(R.id.cb_teacher)).setOnClickListener(v -> {
                selectedTeacherId = teacherBean.getId();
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
     * Redraws at once, so a selection restored from outside shows without a click; it does not
     * call checkedChanged.
     */
    public void setSelectedTeacherId(int selectedTeacherId) {
        this.selectedTeacherId = selectedTeacherId;
        notifyDataSetChanged();
    }
}
