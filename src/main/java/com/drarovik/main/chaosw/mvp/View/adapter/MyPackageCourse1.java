/*
 * Binds one subject of a course package per row. It fills a nested vertical RecyclerView in that
 * row with the subject's classes through MyPackageCourse2. Each bind creates a fresh layout
 * manager and child adapter, so the inner list reflects the MyPackageCourses bound to that row.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.MyPackageCourses;

import java.util.List;

public class MyPackageCourse1 extends BaseCommonAdapter<MyPackageCourses> {
    public MyPackageCourse1(Context context, int layoutId, List<MyPackageCourses> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, MyPackageCourses myPackageCourse, int position) {
        holder.setText(R.id.tv, myPackageCourse.getSubjectName());
        // This is evaluated left to right, as int addition and then string concatenation, so
        // position 0 shows "1", not "01".
        holder.setText(R.id.tv_position, position + 1 + "");

        RecyclerView classList = holder.getView(R.id.rv_package_course1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        classList.setLayoutManager(linearLayoutManager);
        MyPackageCourse2 classAdapter = new MyPackageCourse2(mContext, R.layout.couse_iten1, myPackageCourse.getClassList());
        classList.setAdapter(classAdapter);
        classAdapter.notifyDataSetChanged();

    }
}
