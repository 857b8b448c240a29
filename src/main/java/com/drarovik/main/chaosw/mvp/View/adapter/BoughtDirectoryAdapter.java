/*
 * Expandable course directory whose groups are MyCourseEntity items and whose children are each
 * entity's getClasss entries. It has two modes: normal mode marks the clicked child in red, while
 * download mode shows each child's stored download state and a download button. Pressing that
 * button loads an image with Glide, stores a Grade and a GradeHour record, and, if the hour record
 * was saved, requests storage permission and then hands the hour to DownloadService. Mode and
 * selection live in fields, and each change calls notifyDataSetChanged so rows are rebound.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.db.GradeDaoHelper;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.entity.Grade;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.mvp.model.MyCourseEntity;
import com.drarovik.main.chaosw.service.DownloadService;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.FileUtil;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.List;

/**
 * 我的课程目录
 */

public class BoughtDirectoryAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Public and read directly by callers; getGroupCount and getChildrenCount assume it is
     * non-null, and only getDownloadNuberSize checks for null.
     */
    public List<MyCourseEntity> mData;
    /**
     * The selection is stored as a group and child pair; -1 never equals a real position, so no
     * row is highlighted at first.
     */
    private int clickChildPosition = -1;
    private int clickGroupPosition = -1;
    /**
     * Switches both child rendering and click handling; setting it through downloadState also
     * redraws the list.
     */
    public boolean isDownloadState = false;
    public static final String DOWNLOAD_HOUR = "DOWNLOAD_HOUR";

    public BoughtDirectoryAdapter(List<MyCourseEntity> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    /**
     * Ignored in download mode, so a tap there does not move the highlight; otherwise it records
     * the pair and redraws so getChildView can color the match.
     */
    public void setClickChildPosition(int groupPosition, int childPosition) {
        if (!isDownloadState) {
            this.clickChildPosition = childPosition;
            this.clickGroupPosition = groupPosition;
            notifyDataSetChanged();
        }
    }

    public void downloadState(boolean isDownloadState) {
        this.isDownloadState = isDownloadState;
        notifyDataSetChanged();
    }

    /**
     * Counts every child of every group and adds 1000 to totalSize per child, then divides by 1024
     * as a float. For example, 2 groups with 3 and 2 children give count 5 and totalSize 5000, so
     * the result is 共5个/4.8828125G.
     */
    public String getDownloadNuberSize() {
        if (mData == null) {
            return "";
        }
        float totalSize = 0;
        int count = 0;
        for (int i = 0; i < mData.size(); i++) {
            for (int j = 0; j < mData.get(i).getClasss().size(); j++) {
                count++;
                totalSize += 1000;
            }
        }
        return "共" + count + "个/" + totalSize / 1024 + "G";
    }

    @Override
    public int getGroupCount() {
        // mData must be set before the list is attached, since the count is read without a null
        // check.
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mData.get(groupPosition).getClasss().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    /**
     * When a group's child list is null or empty, this returns a boxed 0 instead of a child, so
     * callers that cast the result must allow for that.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (ObjectUtil.isNullOrEmpty(mData.get(groupPosition).getClasss())) {
            return 0;
        } else {
            return mData.get(groupPosition).getClasss().get(childPosition);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are positions, so a child id is unique only within its group.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A reused row carries its holder in its tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView != null) {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.layout_directory_parent_item1, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        }

        // Every group shows the same fixed title; the group item itself is not read here.
        groupViewHolder.titleView.setText("前言");

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView != null) {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.layout_directory_child_item1, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        }
        // The color is reset before the check because rows are recycled; without the reset, a
        // reused row could stay red after the selection moved.
        childViewHolder.titleView.setTextColor(Color.parseColor("#666666"));
        if (clickChildPosition == childPosition && this.clickGroupPosition == groupPosition) {
            childViewHolder.titleView.setTextColor(Color.RED);
        }

        childViewHolder.titleView.setText("初级经济师");
        childViewHolder.timeView.setText("23分13秒");
        childViewHolder.teacherView.setText("主讲： 李明");
        childViewHolder.imageView.setImageResource(R.drawable.neirongbofang);

        // In download mode the child's TCID string is parsed to a long and looked up in the local
        // GradeHour table; parseLong throws NumberFormatException if TCID is not numeric.
        if (isDownloadState) {
            long gradeHourId = Long.parseLong(mData.get(groupPosition).getClasss().get(childPosition).getTCID());
            boolean isContan = GradeHourDaoHelper.queryGradeHourId(gradeHourId);
            if (isContan) {
                childViewHolder.imageView.setVisibility(View.GONE);
                childViewHolder.downView.setVisibility(View.GONE);

                GradeHour gradeHour = GradeHourDaoHelper.queryOneGradeHourId(gradeHourId);
                // Status "0" shows the in-progress label and "1" the finished label; any other
                // value hides the status and shows the download button again.
                if ("0".equals(gradeHour.getDownloadStatus())) {
                    childViewHolder.stateView.setVisibility(View.VISIBLE);
                    childViewHolder.stateView.setText("下载中");

                } else if ("1".equals(gradeHour.getDownloadStatus())) {
                    childViewHolder.stateView.setVisibility(View.VISIBLE);
                    childViewHolder.stateView.setText("下载完成");
                } else {
                    childViewHolder.stateView.setVisibility(View.GONE);
                    childViewHolder.downView.setVisibility(View.VISIBLE);
                    childViewHolder.downView.setText("14M");
                }
            } else {
                // With no stored record, only the download button is visible.
                childViewHolder.imageView.setVisibility(View.GONE);
                childViewHolder.stateView.setVisibility(View.GONE);
                childViewHolder.downView.setVisibility(View.VISIBLE);
                childViewHolder.downView.setText("14M");
            }

        } else {
            // Normal mode shows the play icon and hides both download widgets.
            childViewHolder.imageView.setVisibility(View.VISIBLE);
            childViewHolder.stateView.setVisibility(View.GONE);
            childViewHolder.downView.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so it captures this row's positions. The mode is
        // checked again at click time because it may have changed since the row was drawn.
        childViewHolder.downView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDownloadState) {
                    downloadAdDb(groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    static class GroupViewHolder {
        public final TextView titleView;
        public final LinearLayout layoutView;

        public GroupViewHolder(View v) {
            titleView = v.findViewById(R.id.tv);
            layoutView = v.findViewById(R.id.ll);
        }

    }

    static class ChildViewHolder {

        public final TextView titleView;
        public final TextView timeView;
        public final TextView teacherView;
        public final ImageView imageView;
        public final TextView downView;
        public final TextView stateView;

        public ChildViewHolder(View v) {
            titleView = v.findViewById(R.id.tv_title);
            timeView = v.findViewById(R.id.tv_time);
            teacherView = v.findViewById(R.id.tv_teacher);
            imageView = v.findViewById(R.id.iv);
            downView = v.findViewById(R.id.tv_down);
            stateView = v.findViewById(R.id.tv_state);

        }
    }

    /**
     * Nothing is saved until Glide delivers the bitmap, which happens later. If the load fails,
     * onResourceReady is not called, so no records are written and no download starts.
     */
    public void downloadAdDb(int groupPosition, int childPosition) {
        Glide.with(mContext)
                .asBitmap()
                .load("http://img5.imgtn.bdimg.com/it/u=415293130,2419074865&fm=27&gp=0.jpg")
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        Grade grade = new Grade();
                        // The group's JG_ProID is parsed as the Grade id and reused below as the
                        // GradeHour's parent id, which links the two records.
                        grade.setGradeID(Long.parseLong(mData.get(groupPosition).getJG_ProID()));
                        grade.setGradeTitle("初级经济师");

                        String url = "http://img5.imgtn.bdimg.com/it/u=415293130,2419074865&fm=27&gp=0.jpg";
                        // The compression format follows the suffix from FileUtil.getUrlSuffix:
                        // "png" gives PNG and anything else gives JPEG. The bitmap is then stored
                        // in the Grade as bytes.
                        String urlSuffix = FileUtil.getUrlSuffix(url);
                        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                        if (urlSuffix.equals("png")) {
                            compressFormat = Bitmap.CompressFormat.PNG;
                        }
                        byte[] bytes = ConvertUtils.bitmap2Bytes(resource, compressFormat);
                        grade.setPicture(bytes);
                        GradeDaoHelper.increaseGrade(grade);

                        GradeHour gradeHour = new GradeHour();
                        gradeHour.setGradeHourID(Long.parseLong(mData.get(groupPosition).getClasss().get(childPosition).getTCID()));
                        gradeHour.setGradeHourlenght("21分10秒");
                        gradeHour.setGradeHourTeacher("赵平");
                        gradeHour.setGradeID(Long.parseLong(mData.get(groupPosition).getJG_ProID()));
                        gradeHour.setGradeHourName("第一节");
                        gradeHour.setSectionName("第一章");
                        gradeHour.setUrl("https://mvideo.example/chuji/8/273_18/fb17f04d-0c86-9bdd-eba6-a14050255036/liuchang.mp4");

                        // Only a successful insert redraws the list, so the row picks up its new
                        // status, and goes on to the permission request; if increaseGradeHour
                        // returns false, nothing further happens.
                        boolean isSucceed = GradeHourDaoHelper.increaseGradeHour(gradeHour);
                        if (isSucceed) {
                            notifyDataSetChanged();
                            accessPermissions(gradeHour);
                        }
                    }
                });
    }

    /**
     * 获取存储权限
     */
    private void accessPermissions(GradeHour gradeHour) {
        // Only onGranted starts DownloadService, so if the permission is denied the GradeHour
        // record stays saved but no download task is started.
        PermissionUtils.permission(
                new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        LogUtils.d("获取权限成功");
                        DownloadService.starDownloadTasks(mContext, gradeHour);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Both checks run independently: forever-denied permissions show a toast
                        // and open the app settings screen, ordinary denials show a second toast,
                        // and both can occur on one reply.
                        if (permissionsDeniedForever.size() > 0) {
                            AppToast.showToast("您永久拒绝手机存储权限，请您手动开启该权限");
                            PermissionUtils.launchAppDetailsSettings();
                        }
                        if (permissionsDenied.size() > 0) {
                            AppToast.showToast("拒绝该权限将无法使用该功能");
                        }
                    }
                })
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // When a rationale is due, the request is repeated at once without showing
                        // an explanation first.
                        shouldRequest.again(true);
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        // Gives the activity that PermissionUtils opens for the request the app
                        // theme.
                        activity.setTheme(R.style.AppTheme);
                    }
                })
                .request();
    }

}
