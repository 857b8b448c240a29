/*
 * Lists the subjects of one product package with pull-to-refresh, with a buy flag passed through
 * to the adapter. The package and the flag arrive in the intent built by startAction, and initView
 * reads them before it sets up the list. onInvoke asks the presenter for the package's subjects by
 * id, and pull-to-refresh repeats the same request. The presenter's refreshAdapter callback ends
 * the refresh spinner and redraws the list from the presenter's data.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.SelectProductSubjectPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.SelectProductSubjectAdapter;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SelectProductSubjectActivity extends MvpActivity<SelectProductSubjectPresenter> implements BaseView, OnRefreshListener {

    @BindView(R.id.action_bar)
    MyActionBar actionBar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Never null after initView, because a missing extra falls back to an empty bean, so the
     * pack.getId() calls below do not throw.
     */
    private ProductInfoBean pack;
    private ProductInfoBean productInfoBean;
    private SelectProductSubjectAdapter mAdapter;
    private boolean buy;

    @Override
    protected int setLayout() {
        return R.layout.activity_select_product_subject;
    }

    public static void startAction(Context context, ProductInfoBean productBuyInfoBean, boolean buy) {
        Intent intent = new Intent(context, SelectProductSubjectActivity.class);
        // Read back with getSerializableExtra, so these keys must match the ones used in initView.
        intent.putExtra("package", productBuyInfoBean);
        intent.putExtra("buy", buy);
        context.startActivity(intent);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        pack = (ProductInfoBean) getIntent().getSerializableExtra("package");
        if (pack == null) pack = new ProductInfoBean();
        // Defaults to false when the extra is absent.
        buy = getIntent().getBooleanExtra("buy", false);
        initEvent();
    }

    @Override
    protected void onInvoke() {
        getMvpPresenter().getPackageSubject(pack.getId());
    }

    private void initEvent() {
        // pack and buy must be set before this call, which is why initView reads the intent before
        // calling initEvent.
        mAdapter = new SelectProductSubjectAdapter(mContext, getMvpPresenter().data, pack, buy);
        rvContent.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter);
        refresh.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled, because the request takes just the package id and no
        // page.
        refresh.setEnableLoadMore(false);
    }


    @Override
    public void refreshAdapter() {
        super.refreshAdapter();
        // Stops the spinner whether the reload came from pull-to-refresh or from onInvoke.
        refresh.finishRefresh();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isCheckLogin() {
        return false;
    }

    @Override
    protected SelectProductSubjectPresenter createPresenter() {
        return new SelectProductSubjectPresenter(this);
    }

    @OnClick({R.id.iv_back_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same request as onInvoke, and the spinner keeps turning until refreshAdapter calls
        // finishRefresh.
        getMvpPresenter().getPackageSubject(pack.getId());
    }
}
