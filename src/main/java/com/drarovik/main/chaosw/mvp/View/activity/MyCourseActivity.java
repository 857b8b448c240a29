/*
 * Shows the user's purchased courses in a pull-to-refresh list and reloads them every time the
 * screen resumes. initView wires the refresh layout and builds a MyCourseAdapter over the
 * presenter's myCouserr list. That adapter is wrapped in an EmptyWrapper so an empty list shows a
 * placeholder image and message. A refresh calls mvpPresenter.request(), and refreshAdapter is the
 * callback that redraws the wrapper and stops the refresh spinner.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.MyCoursePresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.MyCourseAdapter;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

public class MyCourseActivity extends MvpActivity<MyCoursePresenter> implements BaseView, OnRefreshListener {
    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.rv_my_course)
    RecyclerView rvMyCourse;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    private EmptyWrapper emptyWrapper;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mb.setOnClickListener(this);
        intRecyclerView();
    }

    private MyCourseAdapter myCourseAdapter;

    private void intRecyclerView() {
        smartRefreshLayout.setOnRefreshListener(this);
        // Load-more is switched off, so pull-down refresh is the only gesture that calls request()
        // and the list is shown as a single page.
        smartRefreshLayout.setEnableLoadMore(false);
        rvMyCourse.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads the list held in mvpPresenter.myCouserr. Rows are redrawn only when
        // refreshAdapter notifies the wrapper.
        myCourseAdapter = new MyCourseAdapter(this, R.layout.couse_iten6, mvpPresenter.myCouserr);
        emptyWrapper = new EmptyWrapper(myCourseAdapter);
        emptyWrapper.setEmptyView(setEmptyView("您没购买课程", R.drawable.wukechengdatu));
        // The wrapper, not myCourseAdapter, is the RecyclerView's adapter. Change notifications
        // must therefore go through emptyWrapper for the empty view to appear or disappear
        // correctly.
        rvMyCourse.setAdapter(emptyWrapper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, coming back from another screen reloads the list too.
        // autoRefresh ends up in onRefresh below.
        smartRefreshLayout.autoRefresh();//自动刷新
    }

    @Override
    protected MyCoursePresenter createPresenter() {
        return new MyCoursePresenter(this);
    }

    @Override
    public void refreshAdapter() {
        // Notify first so the new rows are drawn, then end the refresh animation that autoRefresh
        // or a pull started.
        emptyWrapper.notifyDataSetChanged();
        smartRefreshLayout.finishRefresh();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mvpPresenter.request();
    }
}
