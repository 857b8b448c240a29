/*
 * Shows the wrong-answer record as a vertical list that is filled only through pull-to-refresh.
 * initView wires the refresh layout and wraps the row adapter in an empty-view adapter. onInvoke
 * then starts an automatic refresh, whose onRefresh callback asks the presenter for data. The
 * presenter replies through returnErrorList, which swaps the list contents and ends the refresh
 * animation, so each refresh is one request and one reply.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseEmptyAdapter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.WrongRecordPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.WrongRecordAdapter;
import com.drarovik.main.chaosw.mvp.View.iview.IWrongRecordView;
import com.drarovik.main.chaosw.mvp.model.WrongRecordBean;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 错题记录
 */

public class WrongRecordActivity extends MvpActivity<WrongRecordPresenter> implements IWrongRecordView,
        OnRefreshListener {


    @BindView(R.id.action_bar)
    MyActionBar actionBar;
    @BindView(R.id.rv_wrong_record)
    RecyclerView rvWrongRecord;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout srRefresh;
    /**
     * Created in initView and filled in returnErrorList, so it is null until initView has run.
     */
    private BaseEmptyAdapter mAdapter;
    @Override
    protected int setLayout() {
        return R.layout.activity_wrong_record;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Only refresh is used; with load-more off, every request replaces the whole list rather
        // than appending a page.
        srRefresh.setEnableLoadMore(false);
        srRefresh.setOnRefreshListener(this);//数据加载监听
        // The empty view is sized to match its parent, so the placeholder fills the list area when
        // there are no rows.
        View view = View.inflate(mContext,R.layout.empty_layout,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter = new BaseEmptyAdapter<>(new WrongRecordAdapter(mContext),view);
        rvWrongRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rvWrongRecord.setAdapter(mAdapter);
    }

    @Override
    protected void onInvoke() {
        initData();
    }

    private void initData(){
        // autoRefresh shows the refresh header and fires onRefresh, so the first load takes the
        // same path as a user pull.
        srRefresh.autoRefresh();
    }


    @Override
    protected WrongRecordPresenter createPresenter() {
        return new WrongRecordPresenter(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getMvpPresenter().request();
    }

    @OnClick(R.id.iv_back_left)
    public void onViewClicked(){
        finish();
    }

    @Override
    public void returnErrorList( List<WrongRecordBean> list) {
        // A null reply and an empty reply both clear the rows, so the empty view shows in either
        // case.
        if(ObjectUtil.isNullOrEmpty(list)){
            //数据为空清空列表
            mAdapter.clear();
        }else{
            //数据不为空
            mAdapter.replaceAll(list);
        }
        // Runs after both branches; without it the refresh header would stay in its loading state.
        srRefresh.finishRefresh();
    }


}
