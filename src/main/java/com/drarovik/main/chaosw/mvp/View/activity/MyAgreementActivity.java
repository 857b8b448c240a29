/*
 * Lists the user's agreements in a pull-to-refresh RecyclerView. The adapter is built on the
 * presenter's myAgreements field, and an EmptyWrapper shows a placeholder when it has no rows.
 * Each onResume starts autoRefresh if the user is logged in; the refresh callback calls
 * presenter.request, and the presenter answers through refreshAdapter.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.Presenter.MyAgreementPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.MyAgreementAdapter;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 说明：我的协议
 */
public class MyAgreementActivity extends MvpActivity<MyAgreementPresenter> implements BaseView, OnRefreshListener {
    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.rv_my_agreement)
    RecyclerView rvMyAgreement;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;

    private MyAgreementAdapter myAgreementAdapter;
    private EmptyWrapper emptyWrapper;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_agreement;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mb.setOnClickListener(this);
        intRecyclerView();
    }

    /**
     * @Description: 初始化RefreshLayout和recyclerView
     */
    private void intRecyclerView() {
        smartRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; there is no paging.
        smartRefreshLayout.setEnableLoadMore(false);
        rvMyAgreement.setLayoutManager(new LinearLayoutManager(this));
        // Must run after the presenter exists, because the adapter takes the presenter's
        // myAgreements list.
        myAgreementAdapter = new MyAgreementAdapter(this, R.layout.couse_iten8, getMvpPresenter().myAgreements);
        emptyWrapper = new EmptyWrapper(myAgreementAdapter);
        // Shown with the "暂无协议" text and the xieyi drawable when the list is empty.
        emptyWrapper.setEmptyView(setEmptyView("暂无协议", R.drawable.xieyi));
        rvMyAgreement.setAdapter(emptyWrapper);
    }

    @Override
    protected MyAgreementPresenter createPresenter() {
        return new MyAgreementPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, so the list is requested again each time.
        initData();
    }

    /**
     * @Description: 请求数据
     */
    private void initData() {
        // When no user is logged in, nothing is requested and the list keeps its current contents.
        if (UserDaoHelper.isLogin()) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void refreshAdapter() {
        // The wrapper is notified rather than the inner adapter, because it is what the
        // RecyclerView holds and it decides between the empty view and the rows.
        emptyWrapper.notifyDataSetChanged();
        // Stops the refresh indicator started by autoRefresh or by a pull.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getMvpPresenter().request();
    }

}
