/*
 * Lists notes on lessons and supports a delete mode. The isDelete flag, set through setDelete,
 * decides in convert whether the checkbox shows and what a tap does. In delete mode, taps flip the
 * note's isCheck flag and call the listener. Otherwise, the icon posts an EventBus message with
 * the lesson id and duration, and the row opens the note editor. allCheck, allInvertCheck and
 * delete work on the isCheck flags of all data, and none of them refresh the list.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.View.activity.ModifyNotesActivity;
import com.drarovik.main.chaosw.mvp.model.MyNote;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NotesAdapter extends BaseCommonAdapter<MyNote.ListBean> {
    /**
     * Called after each tap in delete mode. It may be null, in which case no one is told.
     */
    public OnItemClickListener onItemClickListener;

    /*是不是点删除*/
    private boolean isDelete = false;

    public NotesAdapter(Context context, int layoutId, List<MyNote.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final MyNote.ListBean note, int pos) {
        // isDelete is read only here and in the click handlers, so after setDelete the rows change
        // only when they are rebound.
        if (isDelete) {
            holder.getView(R.id.checkbox).setVisibility(View.VISIBLE);
            ((CheckBox) holder.getView(R.id.checkbox)).setChecked(note.isCheck);
        } else {
            holder.getView(R.id.checkbox).setVisibility(View.GONE);
        }
        ((CheckBox) holder.getView(R.id.checkbox)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the widget's new state into the note, which is the flag delete() reads.
                note.isCheck=((CheckBox)holder.getView(R.id.checkbox)).isChecked();
            }
        });

        ((TextView) holder.getView(R.id.tv)).setText(note.getContent());

        holder.setText(R.id.tv_title, note.getLesson().getName());

        // Shows minutes, an apostrophe, then seconds. For an integer duration of 125 this shows
        // 2'5, with no zero padding.
        holder.setText(R.id.tv_watch_time, note.getDuration() / 60 + "'" + note.getDuration() % 60);

        holder.setText(R.id.tv_time, note.getCreate_time());
        holder.getView(R.id.iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDelete) {
                    // Flips the flag based on the checkbox widget's current state. The widget
                    // itself is not changed here and shows the new value when the row is rebound.
                    if (((CheckBox) holder.getView(R.id.checkbox)).isChecked()) {
                        note.isCheck = false;
                    } else {
                        note.isCheck = true;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick();
                    }
                } else {
                    EventBusMess eventBusMess = new EventBusMess();
                    // Code 3, with the lesson id and the note's duration as already_time, is
                    // posted on the default bus for subscribers to EventBusMess.
                    eventBusMess.code = 3;
                    eventBusMess.less_id = note.getLesson_id();
                    eventBusMess.already_time = note.getDuration();
                    org.greenrobot.eventbus.EventBus.getDefault().post(eventBusMess);
                }

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDelete) {
                    if (((CheckBox) holder.getView(R.id.checkbox)).isChecked()) {
                        note.isCheck = false;
                    } else {
                        note.isCheck = true;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick();
                    }
                } else {
                    Intent intent = new Intent(mContext, ModifyNotesActivity.class);
                    // Passes the whole note to the edit screen under "myNotesEntity".
                    intent.putExtra("myNotesEntity", note);
                    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                }

            }
        });
    }

    public void setDelete(boolean delete) {
        // Only stores the flag; the caller must refresh the adapter before rows show or hide their
        // checkboxes.
        isDelete = delete;
    }

    /*全选*/
    public void allCheck() {
        for (int i = 0; i < getDatas().size(); i++) {
            // Sets every flag but does not notify the adapter, so visible checkboxes keep their
            // old state until rebound.
            getDatas().get(i).isCheck = true;
        }
    }

    /*全取消*/
    public void allInvertCheck() {
        for (int i = 0; i < getDatas().size(); i++) {
            // Clears every flag, also without notifying the adapter.
            getDatas().get(i).isCheck = false;
        }
    }

    /**
     * Collects the checked notes into a new list in data order and leaves the data untouched.
     * Returns an empty list when no note is checked.
     */
    public List<MyNote.ListBean> delete() {
        List<MyNote.ListBean> list = new ArrayList<>();
        for (int i = 0; i < getDatas().size(); i++) {
            if (getDatas().get(i).isCheck) {
                list.add(getDatas().get(i));
            }
        }
        return list;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

}
