/*
 * Shows a paged, pull-to-refresh list of review history for the level passed in as structural.
 * newInstance stores that string in the arguments and onCreate reads it back. initView points the
 * refresh layout at this fragment and wraps a ReviewHistoryAdapter over the presenter's data list
 * in a BaseEmptyAdapter with an empty-state view. Pull-down and lazyLoad's auto refresh call the
 * presenter with true, and pull-up calls it with false; the presenter fills the shared list and
 * calls refreshAdapter, which redraws the list and closes both spinners.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseEmptyAdapter;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.mvp.Presenter.ReviewHistoryPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.ReviewHistoryAdapter;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 测评历史*/

public class ReviewHistoryFragment extends MvpFragment<ReviewHistoryPresenter> implements OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    private BaseEmptyAdapter reviewHistoryAdapter;
    private String structural;//层级关系
    /**
     * Bundle key under which newInstance stores structural and onCreate reads it back; both sides
     * must use this same key.
     */
    private final static String StructuralPam = "STRUCTURALPAM";
    public static ReviewHistoryFragment newInstance(String structural) {
        ReviewHistoryFragment fragment = new ReviewHistoryFragment();
        Bundle args = new Bundle();
        args.putString(StructuralPam, structural);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, structural stays null and is passed as null to the adapter and to
            // every request.
            structural = getArguments().getString(StructuralPam);
        }
    }

    @Override
    protected void lazyLoad() {
        // autoRefresh shows the header and fires onRefresh, so the first page loads through the
        // same path as a manual pull.
        smartrefreshlayout.autoRefresh();//自动刷新
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_review_history;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        smartrefreshlayout.setOnRefreshLoadMoreListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL));
        // Inflating with recyclerview as parent but attachToRoot false keeps the view detached,
        // and the MATCH_PARENT params set below let it fill the list area.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_layout, recyclerview, false);
        TextView tv = emptyView.findViewById(R.id.tv_empty_tip);
        tv.setText("暂无测评历史");
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The adapter reads the presenter's data list directly, so the presenter must already
        // exist here, and new items appear only after refreshAdapter notifies the wrapper.
        reviewHistoryAdapter = new BaseEmptyAdapter(new ReviewHistoryAdapter(mActivity, structural,mvpPresenter.data), emptyView);
        recyclerview.setAdapter(reviewHistoryAdapter);
    }

    @Override
    protected ReviewHistoryPresenter createPresenter() {
        return new ReviewHistoryPresenter(this);
    }

    @Override
    public void refreshAdapter() {
        reviewHistoryAdapter.notifyDataSetChanged();
        // Both finish calls run because refreshAdapter cannot tell whether a refresh or a
        // load-more started the request.
        smartrefreshlayout.finishLoadMore();
        smartrefreshlayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        mvpPresenter.getEvaluationHistory(structural,false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mvpPresenter.getEvaluationHistory(structural,true);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartrefreshlayout;
    }

}
