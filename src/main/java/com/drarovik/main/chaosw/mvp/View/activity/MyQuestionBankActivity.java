/*
 * Shows the user's question-bank statistics and a list of question products, with pull-to-refresh.
 * Data is requested from the presenter in onInvoke and again on every pull; the presenter answers
 * through returnMyQuestionList, which stores the bean and calls setUI. setUI fills the circular
 * progress, the correct-count and total-count labels, and the adapter's list. refreshAdapter ends
 * the pull animation after the base class's own handling.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.MyQuestionBankPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.MyQuestionAdapter;
import com.drarovik.main.chaosw.mvp.View.iview.MyQuestionBankView;
import com.drarovik.main.chaosw.mvp.model.MyQuestionBankBean;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.CircleProgress;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyQuestionBankActivity extends MvpActivity<MyQuestionBankPresenter> implements MyQuestionBankView,OnRefreshListener {

    @BindView(R.id.action_bar)
    MyActionBar actionBar;
    @BindView(R.id.progress)
    CircleProgress progress;
    @BindView(R.id.tv_correct)
    TextView tvCorrect;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    MyQuestionAdapter questionAdapter;
    MyQuestionBankBean bankBean;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_question_bank;
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initRV();
    }

    @Override
    protected void onInvoke() {
        initData();
    }

    private void setUI() {
        // Nothing on screen changes when ObjectUtil.isNullOrEmpty reports the bean as null or
        // empty, so the previous values stay visible.
        if (!ObjectUtil.isNullOrEmpty(bankBean)) {
            // The progress is given right answers against questions done, plus four colours taken
            // from the app's colour resources.
            progress.setData(bankBean.getRightNumber(), bankBean.getDoneNumber(), true, ContextCompat.getColor(mContext, R.color.colorPrimary)
                    , ContextCompat.getColor(mContext, R.color.colorAccent), ContextCompat.getColor(mContext, R.color.colorPrimary)
                    , ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
            // The label puts the word and count on two lines; with 12 right answers it reads "做对",
            // a newline, then "12题".
            tvCorrect.setText("做对\n" + bankBean.getRightNumber() + "题");
            tvTotal.setText("总题量\n" + bankBean.getTotalNumber() + "题");
            // replaceAll swaps the whole adapter list for the bean's products, so a refresh shows
            // the new list instead of adding to the old one.
            questionAdapter.replaceAll(bankBean.getProducts());
        }
    }

    private void initData() {
        // Same request as a pull-to-refresh; results arrive later through returnMyQuestionList.
        mvpPresenter.getMyQuestionList();
    }

    private void initRV() {
        questionAdapter = new MyQuestionAdapter(mContext);
        // Draws a divider between vertical rows.
        rvQuestion.addItemDecoration(new RecycleViewDivider(mContext,LinearLayoutManager.VERTICAL));
        rvQuestion.setLayoutManager(new LinearLayoutManager(mContext));
        rvQuestion.setAdapter(questionAdapter);
        // Only pull-down refresh is enabled; the list never asks for another page.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(this);
    }

    @Override
    protected MyQuestionBankPresenter createPresenter() {
        return new MyQuestionBankPresenter(this);
    }

    @OnClick({R.id.iv_back_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon is the only view handled here and closes the screen.
            case R.id.iv_back_left:
                finish();
                break;
        }
    }

    @Override
    public void returnMyQuestionList(MyQuestionBankBean bankBean) {
        // The bean is kept in a field so that setUI can read it.
        this.bankBean = bankBean;
        setUI();
    }

    @Override
    public void refreshAdapter() {
        // The base class's refreshAdapter runs first, then the pull animation is stopped.
        super.refreshAdapter();
        refresh.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Asks the presenter for the list again; the pull animation keeps running until
        // refreshAdapter calls finishRefresh.
        mvpPresenter.getMyQuestionList();
    }
}
