/*
 * Shows one list of orders with pull to refresh and load more. The fragment is built by
 * newInstance with a string kept in mParam1, which is passed to every presenter request and to
 * both item delegates. initView sets up the RecyclerView and then calls intAdapter on
 * MyOrderPresenter. createAdapter2 builds the adapter chain on the list it is given. Requests
 * start from lazyLoad, onRefresh and onLoadMore, and refreshAdapter redraws the list and stops
 * both loading indicators.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.mvp.Presenter.MyOrderPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.MyOrderCourseAdapter;
import com.drarovik.main.chaosw.mvp.View.adapter.MyOrderQuestionAdapter;
import com.drarovik.main.chaosw.mvp.View.iview.IMyOrderView;
import com.drarovik.main.chaosw.mvp.model.Order;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class MyOrderFragment extends MvpFragment<MyOrderPresenter> implements IMyOrderView,OnRefreshLoadMoreListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;


    private static final String ARG_PARAM1 = "param1";
    /**
     * Read from the arguments in onCreate. It stays null if the fragment was created without
     * newInstance.
     */
    private String mParam1;


    /**
     * These are built in createAdapter2. The RecyclerView holds emptyWrapper, which wraps
     * multiItemTypeAdapter.
     */
    private MultiItemTypeAdapter<Order> multiItemTypeAdapter;
    private EmptyWrapper emptyWrapper;
    private MyOrderCourseAdapter myOrderCourseAdapter;
    private MyOrderQuestionAdapter myOrderQuestionAdapter;

    public MyOrderFragment() {
        // Required empty public constructor
    }

    /**
     * param1 goes into the arguments Bundle, not just a field, so the framework restores it when
     * it recreates the fragment. onCreate reads it back from there.
     */
    public static MyOrderFragment newInstance(String param1) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected void lazyLoad() {
        // The flag is true here and in onRefresh and false only in onLoadMore, so it separates a
        // fresh load from fetching more items.
        mvpPresenter.request(mParam1,true);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // The layout manager and refresh listener are set before intAdapter is called, so
        // createAdapter2 attaches to a RecyclerView that is already configured.
        intRecyclerView();
        mvpPresenter.intAdapter(mParam1);
        inEvent();
    }

    private void inEvent() {
    }

    private void intRecyclerView() {
        smartrefreshlayout.setOnRefreshLoadMoreListener(this);
        RecycleViewDivider divider = new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.question_bank_item_divider));
        rv.addItemDecoration(divider);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected MyOrderPresenter createPresenter() {
        return new MyOrderPresenter(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mvpPresenter.request(mParam1,false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mvpPresenter.request(mParam1,true);
    }

    @Override
    public void refreshAdapter() {
        // createAdapter2 must run first, because emptyWrapper is null until then. Both finish
        // calls are made because this one callback ends either a refresh or a load more, and the
        // fragment does not record which one started.
        emptyWrapper.notifyDataSetChanged();
        smartrefreshlayout.finishLoadMore();
        smartrefreshlayout.finishRefresh();
    }

    @Override
    public void createAdapter1(ArrayList<String> Url) {
    }

    @Override
    public void createAdapter2(ArrayList<Order> orderList) {
        // The adapter gets the caller's list reference. refreshAdapter passes no new data; it only
        // calls notifyDataSetChanged.
        multiItemTypeAdapter = new MultiItemTypeAdapter<>(getContext(),orderList);
        myOrderCourseAdapter = new MyOrderCourseAdapter(mParam1,getContext(),mvpPresenter);
        myOrderQuestionAdapter = new MyOrderQuestionAdapter(mParam1,getContext(),mvpPresenter);
        // For each Order the multi-type adapter uses a delegate that accepts it. Both delegates
        // get the same mParam1 and presenter.
        multiItemTypeAdapter.addItemViewDelegate(myOrderCourseAdapter);
        multiItemTypeAdapter.addItemViewDelegate(myOrderQuestionAdapter);
        // The wrapper lets the list show the empty view when there are no orders.
        emptyWrapper = new EmptyWrapper(multiItemTypeAdapter);
        emptyWrapper.setEmptyView(setEmptyView("暂无订单数据",R.drawable.wudingdandatu));
        rv.setAdapter(emptyWrapper);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartrefreshlayout;
    }
}
