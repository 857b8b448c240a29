/*
 * Shows the question-and-answer list of the course being played, inside MyCoursePlayActivity,
 * whose SmartRefreshLayout is shared with the other tabs. initView registers this fragment on
 * EventBus and builds the RecyclerView with an adapter over the presenter's data list.
 * refreshAdapter redraws the list and closes the activity's refresh and load-more indicators.
 * Pull-down and load-more reach this fragment as EventBus messages rather than listeners, because
 * the refresh layout belongs to the activity.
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
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.Presenter.AnswerPresenter;
import com.drarovik.main.chaosw.mvp.View.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.mvp.View.adapter.AnswersAdapter;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的课程播放答疑
 */

public class AnswerFragment extends MvpFragment<AnswerPresenter> {
    @BindView(R.id.rv)
    RecyclerView rv;
    private AnswersAdapter answersAdapter;

    @Override
    protected AnswerPresenter createPresenter() {
        return new AnswerPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_answer;
    }

    @Override
    protected void lazyLoad() {
        //发起请求获得数据
         getMvpPresenter().getAskanswer(true);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        intRecyclerView();

        intAdapter();

    }
    private void intAdapter() {
        // refreshAdapter only calls notifyDataSetChanged and never passes a new list, so the
        // presenter's data list given here must be the list it updates.
        answersAdapter=new AnswersAdapter(mActivity, R.layout.answers_iten1,getMvpPresenter().data);
        rv.setAdapter(answersAdapter);
    }

    private void intRecyclerView() {
        //设置间隔线
        RecycleViewDivider itemDecoration = new RecycleViewDivider(
                mActivity, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.question_bank_item_divider));
        rv.addItemDecoration(itemDecoration);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));

    }


    @Override
    public void refreshAdapter() {
        // getActivity() is cast to MyCoursePlayActivity, so this fragment must only be hosted by
        // that activity. Both finish calls run so that whichever indicator is active stops.
        answersAdapter.notifyDataSetChanged();
        ((MyCoursePlayActivity)getActivity()).getSmartRefreshLayout().finishRefresh();
        ((MyCoursePlayActivity)getActivity()).getSmartRefreshLayout().finishLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MyCoursePlayActivity)getActivity()).getSmartRefreshLayout().resetNoMoreData();//这样这个tab下拉就可以重置了
    }

    /**
     * 接收加载更多数据。刷新
     * @param messg
     */
    @Subscribe
    public void onEventBusLoadMoreRefresh(EventBusMess messg) {
        // Only messages with code 4 and index 2 are handled. isLoadMore selects
        // getAskanswer(false) for load-more and getAskanswer(true) for a pull-down refresh, the
        // same call lazyLoad makes.
        if (messg.code==4&&messg.index==2){
            if (messg.isLoadMore){
                getMvpPresenter().getAskanswer(false);
            }else {
                getMvpPresenter().getAskanswer(true);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
