/*
 * Binds the rows of a course's lesson directory, showing each lesson's title, duration and
 * teacher, plus a lock or play icon based on is_free. Tapping a lesson whose is_free is 1 stores
 * its id in playingLessonId, posts an EventBusMess on the default EventBus and rebinds every row,
 * so only the matching lesson's title turns accent colored. Tapping a lesson whose is_free is 0
 * shows a toast instead. The host can also mark the playing lesson through setPlayingLessonId.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.util.AppToast;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 课程目录
 */
public class DirectoryAdapter2 extends BaseCommonAdapter<CourseDetails.LessonsBean> {
    /**
     * 播放课时
     */
    private int playingLessonId = -1;

    public DirectoryAdapter2(Context context, int layoutId, List<CourseDetails.LessonsBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, CourseDetails.LessonsBean bean, final int position) {
        TextView tv_title = viewHolder.getView(R.id.tv_title);
        // Rows are recycled, so the grey color is set first; otherwise a row that was once
        // highlighted would keep the accent color after it is rebound to another lesson.
        tv_title.setTextColor(Color.parseColor("#666666"));
        // playingLessonId is compared with the lesson id, not the adapter position, and starts at -1
        // before any lesson is chosen.
        if (playingLessonId == bean.getId()) {
            viewHolder.setTextColorRes(R.id.tv_title, R.color.colorAccent);
        }
        viewHolder.setText(R.id.tv_title, bean.getName());
        // If all_time holds whole seconds as an integer, 125 gives 125 / 60 = 2 and 125 % 60 = 5,
        // so the text reads "2分5秒".
        viewHolder.setText(R.id.tv_time, bean.getAll_time() / 60 + "分" + bean.getAll_time() % 60 + "秒");
        viewHolder.setText(R.id.tv_teacher, bean.getTeacher_name());

        //判断是否是免费课程，0显示小锁，否则显示播放
        if (bean.getIs_free() == 0) {
            viewHolder.setImageResource(R.id.iv, R.drawable.suo);
        } else {
            viewHolder.setImageResource(R.id.iv, R.drawable.neirongbofang);
        }
        viewHolder.itemView.setOnClickListener(view -> {
            // Only is_free values 0 and 1 are handled, so a row with any other value does nothing
            // when tapped.
            if (bean.getIs_free() == 0) {
                AppToast.showToast("请购买");
            }
            if (bean.getIs_free() == 1) {
                playingLessonId = bean.getId();
                //通知播放器播放当前课程
                EventBusMess mess = new EventBusMess();
                mess.code = 3;
                mess.less_id = bean.getId();
                mess.already_time = bean.getAlready_time();
                EventBus.getDefault().post(mess);
                // A full rebind lets the previously highlighted row go back to grey and the new
                // one take the accent color.
                notifyDataSetChanged();

            }
        });
    }

    public int getPlayingLessonId() {
        return playingLessonId;
    }

    /**
     * The setter does not refresh the list, so the caller must notify the adapter before the
     * highlight moves.
     */
    public void setPlayingLessonId(int playingLessonId) {
        LogUtils.d("播放课时" + playingLessonId);
        this.playingLessonId = playingLessonId;
    }


}
