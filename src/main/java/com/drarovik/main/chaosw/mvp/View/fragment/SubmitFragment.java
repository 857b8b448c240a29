/*
 * Lists submitted papers in one of two modes chosen by the string passed to newInstance, with
 * pull-down refresh and pull-up paging. onCreate reads the mode, and initView sets up the
 * RecyclerView and then builds a SubmitAdapter over the presenter's matching list inside an
 * EmptyWrapper. lazyLoad, onResume and onRefresh request with true, and onLoadMore requests with
 * false. The presenter signals completion through refreshAdapter, which redraws the wrapper and
 * ends both spinners.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.mvp.Presenter.SubmitPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.SubmitAdapter;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

/**
 * 已交卷界面 */

public class SubmitFragment extends MvpFragment<SubmitPresenter> implements OnRefreshLoadMoreListener {
    /**
     * mParam1 selects the list: "未答复" uses unanswered and requestUnanswered, and "已答复" uses answered and requestAnswered.
     * Any other value matches neither branch, and no request is made.
     */
    private EmptyWrapper emptyWrapper;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    private static final String ARG_PARAM1 = "param1";
    private SubmitAdapter submitAdapter;
    private String mParam1;

    @Override
    protected void lazyLoad() {
        // lazyLoad issues the same request as onRefresh for the current mode.
        if ("未答复".equals(mParam1))
            mvpPresenter.requestUnanswered(true);
        if ("已答复".equals(mParam1))
            mvpPresenter.requestAnswered(true);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_submit;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
      intRecyclerView();
      intAdapter();
      inEvent();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The auto refresh on every resume reloads the list through onRefresh, so it is current
        // each time the fragment comes back to the front.
        smartrefreshlayout.autoRefresh();
    }

    /**
     * This method has no body, so initView wires no extra events.
     */
    private void inEvent() {

    }

    private void intAdapter() {
        if ("未答复".equals(mParam1))
            submitAdapter = new SubmitAdapter(mActivity, R.layout.answers_iten1,mvpPresenter.unanswered,mParam1);
        if ("已答复".equals(mParam1))
            submitAdapter = new SubmitAdapter(mActivity, R.layout.answers_iten1,mvpPresenter.answered,mParam1);
        // EmptyWrapper shows the empty view in place of rows while the wrapped adapter reports no
        // items.
        emptyWrapper = new EmptyWrapper(submitAdapter);
        emptyWrapper.setEmptyView(setEmptyView("暂无答复", R.drawable.wubijiwushitidatu));
        rv.setAdapter(emptyWrapper);
    }

    private void intRecyclerView() {
        smartrefreshlayout.setOnRefreshLoadMoreListener(this);
        RecycleViewDivider divider = new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL);
        // Sets the drawable drawn between rows, using a question-bank divider instead of the
        // divider's own default.
        divider.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.question_bank_item_divider));
        rv.addItemDecoration(divider);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    public static SubmitFragment newInstance(String param1) {
        SubmitFragment fragment = new SubmitFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected SubmitPresenter createPresenter() {
        return new SubmitPresenter(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if ("未答复".equals(mParam1))
            mvpPresenter.requestUnanswered(false);
        if ("已答复".equals(mParam1))
            mvpPresenter.requestAnswered(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if ("未答复".equals(mParam1))
            mvpPresenter.requestUnanswered(true);
        if ("已答复".equals(mParam1))
            mvpPresenter.requestAnswered(true);
    }

    @Override
    public void refreshAdapter() {
        // The wrapper, not submitAdapter, is notified, because the wrapper decides between the
        // empty view and the rows; both finish calls run because either gesture may have started
        // the request.
        emptyWrapper.notifyDataSetChanged();
        smartrefreshlayout.finishLoadMore();
        smartrefreshlayout.finishRefresh();
    }
}
