/*
 * Shows combo packages in a two-column grid built over the presenter's comboCouser list, with a
 * placeholder when the list is empty. onInvoke starts a refresh. A pull asks the presenter for the
 * combos with true and load-more asks with false. The presenter answers through refreshAdapter,
 * which redraws the grid and ends the refresh layout's spinners.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.ComborPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.ComboCouserAdapter;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

/**
 * 组合套餐列表，从课程页的"更多"进入
 */
public class ComboActivity extends MvpActivity<ComborPresenter> implements BaseView, OnRefreshLoadMoreListener {
    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    private EmptyWrapper emptyWrapper;

    @Override
    protected int setLayout() {
        return R.layout.activity_combo;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mb.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        ComboCouserAdapter comboCouserAdapter = new ComboCouserAdapter(this, R.layout.couse_iten2, mvpPresenter.comboCouser);
        // The wrapper, not the inner adapter, is set on the list and notified later. That lets it
        // replace the grid with the "暂无套餐" view whenever the inner adapter has no items.
        emptyWrapper = new EmptyWrapper(comboCouserAdapter);
        emptyWrapper.setEmptyView(setEmptyView("暂无套餐", R.drawable.wukechengdatu));
        rv.setAdapter(emptyWrapper);
    }

    @Override
    public boolean isCheckLogin() {
        return false;
    }

    @Override
    protected void onInvoke() {
        // autoRefresh plays the pull animation and then calls onRefresh, so the first load takes
        // the same path as a manual pull, getCombo(true).
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected ComborPresenter createPresenter() {
        return new ComborPresenter(this);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public void refreshAdapter() {
        emptyWrapper.notifyDataSetChanged();
        // Both finish calls run whichever request just returned, so this method need not know
        // whether a refresh or a load-more produced the data.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The flag tells the presenter a pull (true) from a load-more (false). Fetching and
        // storing the results is up to the presenter.
        mvpPresenter.getCombo(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mvpPresenter.getCombo(false);
    }
}
