/*
 * Backs an ExpandableListView in which each MyCourseEntity in mData is a group and the entries of
 * its getClasss() list are that group's children. One child at a time can be highlighted, recorded
 * as the pair clickGroupPosition and clickChildPosition. Both start at -1, so nothing is
 * highlighted until setClickChildPosition is called. Row views are reused through holders kept in
 * each view's tag. The group title, child texts and child icon are fixed values that do not come
 * from mData; the data only decides how many groups and children there are.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.mvp.model.MyCourseEntity;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.List;

public class DirectoryAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Public and read directly for counts. Callers that change it must call notifyDataSetChanged
     * for the list to follow.
     */
    public List<MyCourseEntity> mData;

    private int clickChildPosition = -1;
    private int clickGroupPosition = -1;


    /**
     * Both indices are needed because child positions restart at 0 in each group. Passing (1, 2)
     * highlights only the third child of the second group, not the third child of every group.
     */
    public void setClickChildPosition(int groupPosition, int clickChildPosition) {
        this.clickChildPosition = clickChildPosition;
        this.clickGroupPosition = groupPosition;
        notifyDataSetChanged();
    }


    public DirectoryAdapter(List<MyCourseEntity> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }


    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads getClasss() without a null check, so each entity is expected to carry a list, even
        // an empty one.
        return mData.get(groupPosition).getClasss().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // When ObjectUtil.isNullOrEmpty reports the list as null or empty, this returns the boxed
        // Integer 0 instead of a child entity, so callers must not cast the result blindly.
        return ObjectUtil.isNullOrEmpty(mData.get(groupPosition).getClasss()) ? 0 : mData.get(groupPosition).getClasss().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are simply their positions, and hasStableIds reports them as stable.
        return groupPosition;
    }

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
        GroupViewHolder holder = null;
        // A recycled view already carries its holder in its tag. A new view is inflated and tagged
        // once, so findViewById runs only on creation.
        if (convertView != null) {
            holder = (GroupViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.layout_directory_parent_item1, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Every group shows the same title text, and isExpanded and the group's entity are not
        // consulted.
        holder.titleView.setText("前言");


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView != null) {
            holder = (ChildViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.layout_directory_child_item1, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The colour is reset to grey first because a reused view may still be red from a
        // previously highlighted child. It turns red only when both the group index and the child
        // index match the stored pair.
        holder.titleView.setTextColor(Color.parseColor("#666666"));
        if (clickChildPosition == childPosition && this.clickGroupPosition == groupPosition) {
            holder.titleView.setTextColor(Color.parseColor("#ff0000"));
        }

        holder.titleView.setText("初级经济师");
        holder.timeView.setText("23分13秒");
        holder.teacherView.setText("主讲： 张三");
        holder.iconView.setImageResource(R.drawable.neirongbofang);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder {
        public final TextView titleView;
        public final LinearLayout container;

        public GroupViewHolder(View convertView) {
            titleView = convertView.findViewById(R.id.tv);
            container = convertView.findViewById(R.id.ll);
        }
    }

    static class ChildViewHolder {
        public final TextView titleView;
        public final TextView timeView;
        public final TextView teacherView;
        public final ImageView iconView;

        public ChildViewHolder(View convertView) {
            titleView = convertView.findViewById(R.id.tv_title);
            timeView = convertView.findViewById(R.id.tv_time);
            teacherView = convertView.findViewById(R.id.tv_teacher);
            iconView = convertView.findViewById(R.id.iv);
        }
    }
}
