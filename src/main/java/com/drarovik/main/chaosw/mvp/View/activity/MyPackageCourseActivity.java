/*
 * Shows the courses of one package in a pull-to-refresh list, titled from the CLASSNAME extra that
 * startAction puts in the launching Intent. Each onResume calls autoRefresh, which makes the
 * refresh layout call onRefresh, which asks the presenter to request data. The list adapter is
 * built over the presenter's data field and wrapped in an EmptyWrapper, so an empty list shows a
 * placeholder picture and text instead of rows. refreshAdapter redraws through that wrapper and
 * ends the refresh animation.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.MyPackageCoursePresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.MyPackageCourse1;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

public class MyPackageCourseActivity extends MvpActivity<MyPackageCoursePresenter> implements OnRefreshListener {
    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.rv_package_course)
    RecyclerView rvPackageCourse;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    private MyPackageCourse1 myPackageCourse1;
    private EmptyWrapper emptyWrapper;
    @Override
    protected int setLayout() {
        return R.layout.activity_my_package_course;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Sets the title first, then the layout manager and refresh listener, and attaches the
        // adapter last.
        intMyActionBar();
        intRecyclerView();
        intAdapter();
    }

    private void intMyActionBar() {

        // If the activity is started without the CLASSNAME extra, getStringExtra returns null and
        // that null is passed as the title.
        mb.setTitle(getIntent().getStringExtra("CLASSNAME"));
        mb.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh runs on every return to the foreground, so the list is reloaded each time
        // the screen is shown, not only on first launch.
        smartrefreshlayout.autoRefresh();

    }

    private void intAdapter() {
        // The adapter receives the presenter's data field as it is at this moment, together with
        // the row layout.
        myPackageCourse1 = new MyPackageCourse1(this, R.layout.text_iten1, mvpPresenter.data);
        // The wrapper draws the empty view set below whenever the wrapped adapter has no items.
        emptyWrapper = new EmptyWrapper(myPackageCourse1);
        emptyWrapper.setEmptyView(setEmptyView("此套餐暂无课程",R.drawable.wukechengdatu));
        rvPackageCourse.setAdapter(emptyWrapper);

    }

    private void intRecyclerView() {
        smartrefreshlayout.setOnRefreshListener(this);
        // Only pull-down refresh is enabled; the list never asks for another page.
        smartrefreshlayout.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvPackageCourse.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected MyPackageCoursePresenter createPresenter() {
        return new MyPackageCoursePresenter(this);
    }

    @Override
    public void refreshAdapter() {
        // The wrapper is notified rather than the inner adapter, so it can switch between the
        // empty view and the rows.
        emptyWrapper.notifyDataSetChanged();
        // Ends the refresh animation started by autoRefresh or by a pull gesture.
        smartrefreshlayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The presenter is reached through getMvpPresenter here, while intAdapter reads the
        // mvpPresenter field directly.
        getMvpPresenter().request();
    }

    /**
     * packageId is stored under "package_id" and className under "CLASSNAME"; swapping them would
     * put the id in the action bar title.
     */
    public static void startAction(Context context, String packageId, String className) {
        Intent intent = new Intent(context, MyPackageCourseActivity.class);
        intent.putExtra("package_id", packageId);
        intent.putExtra("CLASSNAME", className);
        context.startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
