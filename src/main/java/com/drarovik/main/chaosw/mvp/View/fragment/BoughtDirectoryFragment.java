/*
 * Lists the catalog of a purchased course and connects its items to the rest of the app through
 * EventBus. initView builds the RecyclerView over the presenter's catalog list and then wires the
 * adapter's play and download callbacks. Play taps are posted as code-3 messages, and download
 * taps go to the presenter's getPayUrl. The fragment registers for sticky main-thread messages in
 * onCreate, redraws the list when a code-1 message carries state "1" or "-1", and unregisters in
 * onDestroy. downloadAll runs getPayUrl over the whole catalog.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.Presenter.BoughtDirectoryPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.BoughtDirectoryAdapter2;
import com.drarovik.main.chaosw.mvp.View.iview.IBoughtDirectoryView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已购课程目录
 */

public class BoughtDirectoryFragment extends MvpFragment<BoughtDirectoryPresenter> implements IBoughtDirectoryView{
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.rc_course)
    RecyclerView recyclerView;
    private String mParam1;

    @BindView(R.id.rl)
    RelativeLayout relativeLayout;
    private BoughtDirectoryAdapter2 boughtDirectoryAdapter2;

    public static DirectoryFragment newInstance(String param1) {
        DirectoryFragment fragment = new DirectoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BoughtDirectoryPresenter createPresenter() {
        return new BoughtDirectoryPresenter(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_bought_directory;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        intRecyclerView();
        // Must follow intRecyclerView, because it sets listeners on the adapter created
        // there.
        intEvent();
    }

    private void intEvent() {
        // The fragment does not play the lesson itself: it posts the lesson id and the
        // already_time value from the adapter as a code-3 message for whichever subscriber handles
        // it.
        boughtDirectoryAdapter2.setPayVideoOnClickListener((less_id,already_time) -> {
            EventBusMess eventBusMess=new EventBusMess();
            eventBusMess.code=3;
            eventBusMess.less_id=less_id;
            eventBusMess.already_time=already_time;
            EventBus.getDefault().post(eventBusMess);
        });
        boughtDirectoryAdapter2.setDownVideoOnClickListener(bean -> {
            // bean is the tapped catalog item, passed to the same presenter call that downloadAll
            // makes for each item.
            mvpPresenter.getPayUrl(bean);
        });
    }

    private void intRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given mvpPresenter.catalog directly and refreshAdapter only notifies it,
        // so changes show only if the presenter updates that same list.
        boughtDirectoryAdapter2 = new BoughtDirectoryAdapter2(getContext(), R.layout.layout_directory_child_item1,mvpPresenter.catalog);
        recyclerView.setAdapter(boughtDirectoryAdapter2);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mParam1 is read only when an arguments bundle was set; otherwise it stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);

        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void refreshAdapter() {
        boughtDirectoryAdapter2.notifyDataSetChanged();
    }

    /**
     * sticky = true makes EventBus deliver the latest sticky EventBusMess already posted as soon
     * as onCreate registers, and ThreadMode.MAIN lets the handler touch the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void reventBusMessg(EventBusMess messg) {
        //收到下载状态变化，更新列表
        if (messg!=null&&messg.code == 1&&(messg.state.equals("1")||messg.state.equals("-1"))) {
            // Goes through getAdapter, so a message that arrives before intRecyclerView has run
            // does not hit a null field.
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BoughtDirectoryAdapter2 getAdapter() {
        // Before intRecyclerView has run the field is null, and a new adapter over the same
        // catalog is returned instead, so callers never receive null. That adapter is neither
        // stored nor attached to the list.
        return boughtDirectoryAdapter2==null?new BoughtDirectoryAdapter2(getContext(), R.layout.layout_directory_child_item1,mvpPresenter.catalog):boughtDirectoryAdapter2;
    }

    public void downloadAll() {
        //一键下载
        if (mvpPresenter.catalog.size()>0){
            for (int i=0;i<mvpPresenter.catalog.size();i++){
             // One getPayUrl call per entry, in list order; an empty catalog issues no calls.
             mvpPresenter.getPayUrl(mvpPresenter.catalog.get(i));
            }
        }
    }
}
