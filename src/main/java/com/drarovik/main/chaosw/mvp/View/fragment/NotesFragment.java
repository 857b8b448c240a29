/*
 * Lists the user's notes in a divided vertical list inside the course-play screen, and that screen
 * owns the refresh layout. The first page is requested in lazyLoad. Later refreshes and page loads
 * arrive as EventBus messages from the host. Results come back through refreshAdapter, which
 * redraws the list and ends the host's spinners. The host must be MyCoursePlayActivity, because
 * three methods cast getActivity() to it.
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
import com.drarovik.main.chaosw.mvp.Presenter.NotesPresenter;
import com.drarovik.main.chaosw.mvp.View.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.mvp.View.adapter.NotesAdapter;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的课程播放笔记
 */

public class NotesFragment extends MvpFragment<NotesPresenter> {
    @BindView(R.id.rv)
    RecyclerView rv;
    private NotesAdapter notesAdapter;

    @Override
    protected NotesPresenter createPresenter() {
        return new NotesPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_notes;
    }

    @Override
    protected void lazyLoad() {
        getMvpPresenter().getMyNote(true);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // Registration is guarded so that a repeated initView does not register the same instance
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RecycleViewDivider itemDecoration = new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.question_bank_item_divider));
        rv.addItemDecoration(itemDecoration);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is built over the presenter's data list, and refreshAdapter later only
        // notifies it.
        notesAdapter = new NotesAdapter(mActivity, R.layout.notes_iten1, getMvpPresenter().data);
        rv.setAdapter(notesAdapter);
    }

    @Override
    public void refreshAdapter() {
        // The spinners belong to the host activity, so both of its finish calls are made whichever
        // request returned.
        notesAdapter.notifyDataSetChanged();
        ((MyCoursePlayActivity) getActivity()).getSmartRefreshLayout().finishRefresh();
        ((MyCoursePlayActivity) getActivity()).getSmartRefreshLayout().finishLoadMore();
    }

    @Override
    public void onResume() {
        // After super, the host's no-more-data state is reset so that load-more works again when
        // the notes are shown anew.
        super.onResume();
        ((MyCoursePlayActivity) getActivity()).getSmartRefreshLayout().resetNoMoreData();
    }

    /**
     * The host's pull-to-refresh and load-more for the notes tab (index 1).
     */
    @Subscribe
    public void onEventBusLoadMoreRefresh(EventBusMess messg) {
        // Messages with any other code or index are ignored, so events meant for other tabs do not
        // reload the notes. isLoadMore is inverted: a pull arrives with isLoadMore false and
        // becomes getMyNote(true), the same call lazyLoad makes.
        if (messg.code == 4 && messg.index == 1) {
            getMvpPresenter().getMyNote(!messg.isLoadMore);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
