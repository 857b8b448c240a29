/*
 * Lists downloaded courses (Grade rows), showing each one's title, a cover decoded from stored
 * bytes and a count of its offline lessons. In normal mode a row tap opens the course details
 * screen with the grade ID under GRADEID. After setDelete(true), rows show checkboxes tied to each
 * Grade's own check flag, and taps flip that flag and notify the item listener. Because the flag
 * lives on the shared Grade objects, allCheck and delete work straight on the data list. delete()
 * removes the checked grades from the database and the list, then cleans up every lesson under
 * each removed grade.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.blankj.utilcode.util.ImageUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.db.GradeDaoHelper;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.ThreadInforDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.db.entity.Grade;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.mvp.View.activity.OfflineCourseDetailsActivity;
import com.drarovik.main.chaosw.service.DownloadService;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**课程
 * @class 离线视频
 */
public class OfflineCourseAdapter extends BaseCommonAdapter<Grade> {


    private boolean isDelete = false;

    public OfflineCourseAdapter(Context context, int layoutId, List<Grade> datas) {
        super(context, layoutId, datas);
    }



    @Override
    protected void convert(ViewHolder holder, final Grade grade, final int position) {
        ((CheckBox) holder.getView(R.id.checkbox)).setOnCheckedChangeListener(null);
        // The listener was detached just above so that setChecked on a recycled holder cannot fire
        // the previous row's listener and overwrite another Grade's flag.
        if (isDelete){
            holder.getView(R.id.checkbox).setVisibility(View.VISIBLE);
            ((CheckBox) holder.getView(R.id.checkbox)).setChecked(grade.getisCheck());
        }else {
            holder.getView(R.id.checkbox).setVisibility(View.GONE);
        }
        ((CheckBox) holder.getView(R.id.checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                grade.setisCheck(isChecked);
            }
        });
        holder.setText(R.id.tv_title,grade.getGradeTitle());
        // Queries the database on every bind; with three GradeHour rows for this grade the text
        // reads "共3个离线视频".
        holder.setText(R.id.tv_size,"共"+GradeHourDaoHelper.queryGradeId(grade.getGradeID()).size()+"个离线视频");
        // The cover bytes are decoded into a new bitmap on each bind.
        holder.setImageBitmap(R.id.iv,ImageUtils.bytes2Bitmap(grade.getPicture()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isDelete){
                    // Reads the checkbox's shown state and sets the opposite on the Grade; the
                    // checkbox view itself is not changed here, only the flag, and then the
                    // listener is told.
                    if (((CheckBox) holder.getView(R.id.checkbox)).isChecked()){
                        grade.setisCheck(false);
                    }else {
                        grade.setisCheck(true);
                    }
                    if (onItemClickListener!=null){
                        onItemClickListener.onItemClick();
                    }
                }else {
                    Intent intent = new Intent(mContext, OfflineCourseDetailsActivity.class);
                    intent.putExtra(GRADEID,grade.getGradeID());
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * Called after each toggle in delete mode; if none is set, taps change the flag silently.
     */
    public OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClick();
    }

    /**
     * Rebinds all rows so their checkboxes appear or hide at once.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
        notifyDataSetChanged();
    }

    /**
     * Sets the flag on every Grade, then redraws so the visible checkboxes match.
     */
    public void allCheck(boolean ischeck){
        for (int i=0;i<getDatas().size();i++){
            getDatas().get(i).setisCheck(ischeck);
        }
        notifyDataSetChanged();
    }

    /**
     * Checked grades are gathered first so the data list is not changed while it is scanned. If
     * none is checked, a toast is shown and nothing is removed. A grade leaves the list and has
     * its lessons cleaned only when its database delete returns true.
     */
    public void delete(){
        List<Grade> deleteList = new ArrayList<>();
        for (int i=0;i<getDatas().size();i++){
            if (getDatas().get(i).getisCheck()){
                deleteList.add(getDatas().get(i));
            }
        }
        if (deleteList.size()==0){
            AppToast.showToast("请勾选");
        }else {
            for (int i=0;i<deleteList.size();i++){
                if (GradeDaoHelper.deleteGrade(deleteList.get(i))){
                    getDatas().remove(deleteList.get(i));
                    // Lessons are still found by the grade ID after the grade row itself is gone.
                    deleteAll(GradeHourDaoHelper.queryGradeId(deleteList.get(i).getGradeID()));
                }
            }
            notifyDataSetChanged();
        }
    }



    /**
     * For each lesson: thread record, then download tasks, then the lesson row; its file is
     * deleted only if the row delete returned true.
     */
    public static void deleteAll(List<GradeHour> deleteList){
        for (int i=0;i<deleteList.size();i++){
            ThreadInforDaoHelper.deleteThread(deleteList.get(i));
            DownloadService.deleteDownloadTasks(deleteList.get(i));
            if(GradeHourDaoHelper.deleteGradeHour(deleteList.get(i))){
                FileUtil.deleteFile(getPayPath(deleteList.get(i)));
            }
        }
    }
    /**
     * Name and ID are joined with no separator, e.g. download folder "/d", name "Intro", ID 7 and
     * a URL suffix of ".mp4" give "/d/Intro7.mp4".
     */
    public static String getPayPath(GradeHour gradeHour) {
        File file = new File(UserDaoHelper.getUseDownFile(UserDaoHelper.getLongUserId()));
        String name = gradeHour.getGradeHourName();
        Long id = gradeHour.getGradeHourID();
        return file + File.separator + name + id + FileUtil.getUrlSuffix(gradeHour.getUrl());
    }

    /**
     * Intent extra key under which a course's grade ID is passed to the details screen.
     */
    public static final String GRADEID = "gradeID";
}
