/*
 * Shows a paged coupon list that depends on the string given to newInstance; that string goes to
 * the presenter on every request and to the adapter. The fragment passes itself to
 * CouponsPresenter, and the ICouponsView methods at the end are how the adapter, the count text
 * and its row are set and redrawn. Pull-down and pull-up on the fragment's own SmartRefreshLayout
 * map to request(mParam1, true) and request(mParam1, false). The adapter is wrapped in
 * EmptyWrapper so an empty list shows a placeholder.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.mvp.Presenter.CouponsPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.CouponsAdapter;
import com.drarovik.main.chaosw.mvp.View.iview.ICouponsView;
import com.drarovik.main.chaosw.mvp.model.Coupons;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 优惠券页面
 */

public class CouponsFragment extends MvpFragment<CouponsPresenter> implements ICouponsView, OnRefreshLoadMoreListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartrefreshlayout)
    com.scwang.smartrefresh.layout.SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.tv_nuber)
    TextView tvNuber;
    @BindView(R.id.ll_nuber)
    LinearLayout llNber;
    private CouponsAdapter couponsAdapter;
    public EmptyWrapper emptyWrapper;

    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    /**
     * The value is stored in the arguments bundle under ARG_PARAM1, which Android keeps when it
     * re-creates the fragment, and onCreate reads it back.
     */
    public static com.drarovik.main.chaosw.mvp.View.fragment.CouponsFragment newInstance(String mParam1) {
        CouponsFragment fragment = new CouponsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, mParam1);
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
    protected CouponsPresenter createPresenter() {
        return new CouponsPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // true is the flag onRefresh and initData also pass; only onLoadMore passes false.
        mvpPresenter.request(mParam1, true);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_coupons;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // initEvent runs first so the layout manager, divider, refresh listener and adapter setup
        // are in place before initData issues its request.
        initEvent();
        initData();
    }

    private void initData() {
        mvpPresenter.request(mParam1, true);
    }

    private void initEvent() {
        // The fragment handles both gestures itself, through onRefresh and onLoadMore.
        smartrefreshlayout.setOnRefreshLoadMoreListener(this);
        //设置间隔线
        RecycleViewDivider itemDecoration = new RecycleViewDivider(
                mActivity, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.question_bank_item_divider));
        rv.addItemDecoration(itemDecoration);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Hands mParam1 to the presenter for adapter setup; createAdapter below is the view method
        // that builds the adapter and attaches it to rv.
        mvpPresenter.intAdapter(mParam1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        //上拉加载更多
        mvpPresenter.request(mParam1, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //下拉刷新
        mvpPresenter.request(mParam1, true);
    }

    @Override
    public void refreshAdapter() {
        // Notifying emptyWrapper instead of couponsAdapter lets the wrapper switch between rows
        // and the empty view. The field is null until createAdapter has run. Both finish calls run
        // because either gesture may be in progress.
        emptyWrapper.notifyDataSetChanged();
        smartrefreshlayout.finishLoadMore();
        smartrefreshlayout.finishRefresh();
    }

    @Override
    public void createAdapter(ArrayList<Coupons> data) {
        // refreshAdapter never passes a new list, so later changes must be made to this same data
        // list.
        couponsAdapter = new CouponsAdapter(mActivity, R.layout.coupons_iten1, data, mParam1);
        emptyWrapper = new EmptyWrapper(couponsAdapter);
        // When the wrapped list is empty, the placeholder shows the text 暂无数据 ("no data") with the
        // yhq drawable.
        emptyWrapper.setEmptyView(setEmptyView("暂无数据", R.drawable.yhq));
        rv.setAdapter(emptyWrapper);
    }

    @Override
    public void setLlNberVisibility(int visibility) {
        llNber.setVisibility(visibility);
    }

    @Override
    public void setNuber(String number) {
        tvNuber.setText(number);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // Exposes the fragment's own refresh layout through ICouponsView, unlike AnswerFragment,
        // which uses its activity's layout.
        return smartrefreshlayout;
    }


}
