/*
 * Shows a paged list of papers of one type for one request id, both taken from the fragment's
 * arguments. startAction packs type, buy and request_id into the bundle, and initView reads them
 * back before building the adapter, which also receives buy and type. Every onStart starts a
 * refresh. Pull and load-more both call getPapers with the saved request_id and type, and the
 * presenter answers through refreshAdapter.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.mvp.Presenter.PaperTablePresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.PaperTableAdapter;
import com.drarovik.main.chaosw.mvp.View.iview.PaperTableView;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 试卷列表: 模拟考试 (type 2) or 历年真题 (type 1) of one subject.
 */
public class PaperTableFragment extends MvpFragment<PaperTablePresenter>
        implements PaperTableView, OnRefreshLoadMoreListener {

    @BindView(R.id.rv_paper)
    RecyclerView rvPaper;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private int type;
    private boolean buy;
    private String request_id;
    private PaperTableAdapter mAdapter;

    /**
     * Parameters travel in the arguments bundle rather than a constructor, because Android keeps
     * arguments when it recreates a fragment.
     */
    public static Fragment startAction(int type, boolean buy, String request_id) {
        PaperTableFragment fragment = new PaperTableFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("buy", buy);
        bundle.putString("request_id", request_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_paper;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // Without arguments the fields keep their defaults: type 0, buy false, request_id null.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            // The current field is the fallback, and it is still false at this point, so a missing
            // buy key gives false.
            buy = getArguments().getBoolean("buy", buy);
            request_id = getArguments().getString("request_id");
        }
        // The arguments must be read first. The adapter receives buy and type as values at
        // construction, so later changes to these fields do not reach it.
        mAdapter = new PaperTableAdapter(mActivity, buy, mvpPresenter.data, type);
        rvPaper.setLayoutManager(new LinearLayoutManager(mActivity));
        rvPaper.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL));
        rvPaper.setAdapter(mAdapter);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshing here rather than in lazyLoad reloads the list each time the fragment starts
        // again, for example when its activity returns to the foreground.
        refresh.autoRefresh();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected PaperTablePresenter createPresenter() {
        return new PaperTablePresenter(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The flag tells the presenter a refresh (true) from a load-more (false); request_id and
        // type go with every call.
        mvpPresenter.getPapers(true, request_id, type);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mvpPresenter.getPapers(false, request_id, type);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refresh;
    }

    @Override
    public void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }
}
