/*
 * Lists the lessons (GradeHour rows) of one course with their download state. Status "1" shows the
 * size in whole MB plus a tap-to-delete label, while "0" and any other value show a progress bar
 * and percent with one of two icons. Outside delete mode the icon hands the lesson to the
 * DownloadTasks callback, the size label deletes that lesson's task, thread record, row and file
 * and then calls SingleDelete, and a row tap plays the local file full screen. In delete mode
 * those three taps toggle the checkbox and the lesson's check flag instead. updateProgress copies
 * download events into matching items, and the bulk delete removes stored data while leaving the
 * list items to the caller.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.ThreadInforDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.View.activity.FullScreenActivity;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.service.DownloadService;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.FileUtil;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**课次
 */
public class OfflineCourseDetailsAdapter2 extends BaseCommonAdapter<GradeHour> {

    private boolean isDelete = false;

    public OfflineCourseDetailsAdapter2(Context context, int layoutId, List<GradeHour> datas) {
        super(context, layoutId, datas);
    }

    /**
     * The owner is told after a single lesson is deleted from its size label, since that item is
     * not removed from this adapter's list.
     */
    public void setSingleDelete(SingleDelete singleDelete) {
        this.singleDelete = singleDelete;
    }

    public SingleDelete singleDelete;

    public interface SingleDelete {
        void SingleDelete();
    }

    /**
     * Receives the lesson when its icon is tapped outside delete mode; with no callback set, the
     * tap does nothing.
     */
    public void setDownloadTasks(DownloadTasks downloadTasks) {
        this.downloadTasks = downloadTasks;
    }

    public DownloadTasks downloadTasks;

    public interface DownloadTasks {
        void DownloadTasks(GradeHour gradeHour);
    }

    @Override
    protected void convert(ViewHolder holder, final GradeHour gradeHour, final int position) {

        holder.setText(R.id.tv_title, gradeHour.getGradeHourName());
        holder.setText(R.id.tv_time, gradeHour.getGradeHourlenght());
        holder.setText(R.id.tv_teacher, "主讲：" + gradeHour.getGradeHourTeacher());
        //下载中的状态为0，下载完成为1
        if ("1".equals(gradeHour.getDownloadStatus())) {
            holder.getView(R.id.tv_jd).setVisibility(View.GONE);
            holder.getView(R.id.iv).setVisibility(View.GONE);
            holder.getView(R.id.progressbar_downing).setVisibility(View.GONE);
            holder.getView(R.id.tv_down).setVisibility(View.VISIBLE);
            // Integer division turns bytes into whole megabytes, e.g. 5,500,000 bytes shows "5M",
            // and anything under 1 MB shows "0M".
            holder.setText(R.id.tv_down, gradeHour.getLenght() / 1024 / 1024 + "M");
        } else if ("0".equals(gradeHour.getDownloadStatus())) {
            holder.getView(R.id.tv_jd).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.iv, R.drawable.xiazaijindu02);
            holder.getView(R.id.tv_down).setVisibility(View.GONE);
            holder.getView(R.id.progressbar_downing).setVisibility(View.VISIBLE);
            // percent gives a whole number 0 to 100 for a consistent pair, e.g. 30,000 finished of
            // 120,000 sets the bar to 25 and the text to "25%".
            holder.setProgress(R.id.progressbar_downing, (int) percent(gradeHour));
            holder.setText(R.id.tv_jd, percent(gradeHour) + "%");
        } else {
            holder.getView(R.id.tv_jd).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.iv, R.drawable.neirongbofang);
            holder.getView(R.id.tv_down).setVisibility(View.GONE);
            holder.getView(R.id.progressbar_downing).setVisibility(View.VISIBLE);
            holder.setProgress(R.id.progressbar_downing, (int) percent(gradeHour));
            holder.setText(R.id.tv_jd, percent(gradeHour) + "%");
        }

        ((CheckBox) holder.getView(R.id.checkbox)).setOnCheckedChangeListener(null);
        // As with the status views, the listener was cleared just above so rebinding a recycled
        // holder cannot write into another lesson's flag.
        if (isDelete) {
            holder.getView(R.id.checkbox).setVisibility(View.VISIBLE);
            ((CheckBox) holder.getView(R.id.checkbox)).setChecked(gradeHour.getisCheck());
        } else {
            holder.getView(R.id.checkbox).setVisibility(View.GONE);
        }
        ((CheckBox) holder.getView(R.id.checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                gradeHour.setisCheck(isChecked);
                LogUtils.d("" + ((CheckBox) holder.getView(R.id.checkbox)).isChecked());
            }
        });

        // throttleFirst lets only the first tap in each one-second window through, so a quick
        // double tap reaches DownloadTasks once.
        RxView.clicks(holder.getView(R.id.iv)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                LogUtils.d("" + ((CheckBox) holder.getView(R.id.checkbox)).isChecked());
                if (isDelete) {
                    checkboxSelect(holder.getView(R.id.checkbox), gradeHour);
                } else {
                    if (downloadTasks != null) {
                        downloadTasks.DownloadTasks(gradeHour);
                    }
                }
            }
        });

        // The size label is visible only for status "1", so this single delete is reached for
        // finished lessons.
        holder.getView(R.id.tv_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d("" + ((CheckBox) holder.getView(R.id.checkbox)).isChecked());
                if (isDelete) {
                    checkboxSelect(holder.getView(R.id.checkbox), gradeHour);
                } else {
                    deleteAll(mContext, gradeHour);
                    if (singleDelete != null) {
                        singleDelete.SingleDelete();
                    }
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDelete) {
                    checkboxSelect(holder.getView(R.id.checkbox), gradeHour);
                } else {
                    // Marks the record as offline and points it at the local file, built the same
                    // way the download path is.
                    ClassRecord classRecord = new ClassRecord();
                    classRecord.setOffline(true);
                    classRecord.setPayAddress(getPayPath(gradeHour));
                    FullScreenActivity.startAction(mContext, classRecord);
                }

            }
        });
    }

    /** Share done in percent; a lesson whose size is not known yet (length 0 or null) stands at 0. */
    private static long percent(GradeHour gradeHour) {
        // Multiplying before dividing keeps integer precision, e.g. 512 finished of 2048 gives
        // 51200 / 2048 = 25.
        Long lenght = gradeHour.getLenght(), finish = gradeHour.getFinish();
        return lenght == null || lenght == 0 || finish == null ? 0 : finish * 100 / lenght;
    }

    /**
     * setChecked also fires the listener bound in convert, which writes the same value to the
     * lesson.
     */
    private void checkboxSelect(CheckBox checkbox, GradeHour gradeHour) {
        if (checkbox.isChecked()) {
            checkbox.setChecked(false);
            gradeHour.setisCheck(false);
        } else {
            checkbox.setChecked(true);
            gradeHour.setisCheck(true);
        }
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
        notifyDataSetChanged();
    }

    public void allCheck(boolean ischeck) {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setisCheck(ischeck);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true when at least one lesson was checked, so the caller knows to refresh. Deleted
     * lessons are not removed from mDatas here.
     */
    public boolean delete() {
        boolean mark = false;
        List<GradeHour> deleteList = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getisCheck()) {
                deleteList.add(mDatas.get(i));
            }
        }
        if (deleteList.size() == 0) {
            AppToast.showToast("请勾选");
        } else {
            mark = true;
            deleteAll(deleteList);
        }
        return mark;
    }

    /**
     * The download task is removed before the thread record, and the file is deleted only when the
     * lesson row delete returns true.
     */
    public static void deleteAll(Context context, GradeHour gradeHour) {
        DownloadService.deleteDownloadTasks(gradeHour);
        ThreadInforDaoHelper.deleteThread(gradeHour);
        if (GradeHourDaoHelper.deleteGradeHour(gradeHour)) {
            FileUtil.deleteFile(getPayPath(gradeHour));
        }
    }


    /**
     * Same steps as the single delete, once per lesson in the given list.
     */
    public static void deleteAll(List<GradeHour> deleteList) {
        for (int i = 0; i < deleteList.size(); i++) {
            DownloadService.deleteDownloadTasks(deleteList.get(i));
            ThreadInforDaoHelper.deleteThread(deleteList.get(i));
            if (GradeHourDaoHelper.deleteGradeHour(deleteList.get(i))) {
                FileUtil.deleteFile(getPayPath(deleteList.get(i)));
            }
        }
    }

    /**
     * Produces the same name pattern as the course adapter's getPayPath: the user's download
     * folder, then lesson name and ID joined, then the URL's suffix.
     */
    public static String getPayPath(GradeHour gradeHour) {
        String name = gradeHour.getGradeHourName();
        Long id = gradeHour.getGradeHourID();
        return UserDaoHelper.getUseDownFile(UserDaoHelper.getLongUserId()) + File.separator + name + id + FileUtil.getUrlSuffix(gradeHour.getUrl());
    }

    /**
     * Every item whose ID equals the event's ID gets the event's progress and state. The whole
     * list is then redrawn, whether or not anything matched.
     */
    public void updateProgress(EventBusMess eventBusMess) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getGradeHourID().equals(eventBusMess.Id)) {
                mDatas.get(i).setFinish(eventBusMess.progress);
                mDatas.get(i).setDownloadStatus(eventBusMess.state);
            }
        }
        notifyDataSetChanged();
    }

}
