/*
 * Shows one user's answer records in a list with pull-to-refresh and load-more, split across two
 * tabs (0 and 1) chosen from the title bar. The adapter is built over the presenter's `datas`
 * list. `request(tab, flag)` asks the presenter to fill it, and the `refreshAdapter` view callback
 * redraws the list and stops the refresh indicators. The list is wrapped in an `EmptyWrapper`, so
 * every redraw goes through that wrapper. A delete mode shows a bottom bar with select-all and
 * delete. `isNetWork` and `delMode` are the shared state that gates tab switches, the delete
 * toggle and the bottom-bar labels.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.allen.library.SuperButton;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.TopicRecordPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.TopicRecordAdapter;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 答题记录Activity
 */
public class TopicRecordActivity extends MvpActivity<TopicRecordPresenter>
        implements BaseView, TopicRecordAdapter.onAllCheckListener, OnRefreshLoadMoreListener {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.iv_allcheck)
    ImageView ivAllcheck;
    @BindView(R.id.tv_allcheck)
    TextView tvAllcheck;
    @BindView(R.id.ll_allcheck)
    LinearLayout llAllcheck;
    @BindView(R.id.btn_del)
    SuperButton btnDel;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;
    @BindView(R.id.tv_back_right)
    TextView tvDel;
    @BindView(R.id.iv_back_left)
    ImageButton ivBackLeft;
    @BindView(R.id.tv_title_left)
    Button tvTitleLeft;
    @BindView(R.id.tv_title_right)
    Button tvTitleRight;

    /**
     * While true, tab switches and the delete-mode toggle are ignored; refreshAdapter sets it back
     * to false.
     */
    public boolean isNetWork;


    /**
     * Holds the presenter's own datas list, so presenter changes appear after a notify on
     * emptyWrapper.
     */
    TopicRecordAdapter adapter;
    /**
     * Shows the empty layout when the adapter has no items; the RecyclerView holds this wrapper,
     * so every notify in this class is sent to it rather than to the adapter.
     */
    EmptyWrapper emptyWrapper;

    /**当前选中的标签 0：左侧 1：右侧*/
    int selectedTab = 0;
    /**是否为删除模式*/
    boolean delMode;

    @Override
    protected int setLayout() {
        return R.layout.activity_topic_record;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));
        adapter = new TopicRecordAdapter(mContext, getMvpPresenter().datas);
        adapter.setOnAllCheckListener(this);

        // Wrapping must happen before setAdapter, because the wrapper, not the adapter, is what
        // the RecyclerView observes.
        emptyWrapper = new EmptyWrapper<>(adapter);
        View emptyView = View.inflate(mContext, R.layout.empty_layout, null);
        // MATCH_PARENT for both width and height, so the empty view fills the list area.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        emptyWrapper.setEmptyView(emptyView);

        rvContent.setAdapter(emptyWrapper);

        // This activity handles both pull-down refresh and load-more, always for the currently
        // selected tab.
        refresh.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void onInvoke() {
        // autoRefresh plays the refresh animation and fires onRefresh, so the first load of tab 0
        // goes through the same path as a manual pull.
        refresh.autoRefresh();
    }

    @Override
    protected TopicRecordPresenter createPresenter() {
        return new TopicRecordPresenter(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more passes false; pull-down refresh (below) and tab switches pass true.
        getMvpPresenter().request(selectedTab, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getMvpPresenter().request(selectedTab, true);
    }

    @OnClick({R.id.iv_back_left, R.id.tv_title_left, R.id.tv_title_right, R.id.tv_back_right, R.id.ll_allcheck, R.id.btn_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_left:
                finish();
                break;
            case R.id.tv_title_left:
                // Switching only happens to a different tab and when no request is pending. The
                // chosen tab's text turns white and the other turns accent-dark, then the new tab
                // is requested with the refresh flag true.
                if (selectedTab != 0 && !isNetWork) {
                    selectedTab = 0;
                    tvTitleLeft.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tvTitleRight.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccentDark));
                    getMvpPresenter().request(selectedTab, true);
                }
                break;
            case R.id.tv_title_right:
                if (selectedTab != 1 && !isNetWork) {
                    selectedTab = 1;
                    tvTitleLeft.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccentDark));
                    tvTitleRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    getMvpPresenter().request(selectedTab, true);
                }
                break;
            case R.id.tv_back_right:
                // Delete mode can only be toggled while idle and when the list has at least one
                // record.
                if (!isNetWork && !ObjectUtil.isNullOrEmpty(adapter.getAll())) {
                    resetDel();
                }
                break;
            case R.id.ll_allcheck:
                // The label text doubles as state: while it reads 全选 nothing is all-checked, so a
                // tap checks everything; otherwise a tap unchecks everything.
                if ("全选".equals(tvAllcheck.getText())) {
                    allCheck(true);
                } else {
                    allCheck(false);
                }
                break;
            case R.id.btn_del:
                // Sends the current tab and the checked records to the presenter; with nothing
                // checked, only a toast is shown.
                if (adapter.hasCheckDel()) {
                    getMvpPresenter().del(selectedTab, adapter.getCheck());
                } else {
                    AppToast.showToast("请先选择要删除的记录！");
                }
                break;
        }

    }

    /**
     * Updates the adapter's checks, redraws through the wrapper, then syncs the bottom label and
     * icon.
     */
    private void allCheck(boolean checked) {
        adapter.allCheck(checked);
        emptyWrapper.notifyDataSetChanged();
        bottomAllCheck(checked);
    }

    /**
     * true shows 反选 with the selected icon, so the next tap on ll_allcheck unchecks all; false
     * restores 全选 and the unselected icon.
     */
    private void bottomAllCheck(boolean checked) {
        if (checked) {
            tvAllcheck.setText("反选");
            ivAllcheck.setImageResource(R.drawable.dangqianxuanzhong);
        } else {
            tvAllcheck.setText("全选");
            ivAllcheck.setImageResource(R.drawable.dangqianweixuanzhong);
        }
    }

    /**
     * 切换删除状态
     */
    private void resetDel() {
        // Each toggle also returns the bottom label and icon to the not-all-checked state;
        // entering the mode shows the bar and relabels the title button 取消, leaving hides the bar
        // and restores 删除.
        delMode = !delMode;
        adapter.reset(delMode);
        emptyWrapper.notifyDataSetChanged();
        tvAllcheck.setText("全选");
        ivAllcheck.setImageResource(R.drawable.dangqianweixuanzhong);
        if (delMode) {
            llBottom.setVisibility(View.VISIBLE);
            tvDel.setText("取消");
        } else {
            llBottom.setVisibility(View.GONE);
            tvDel.setText("删除");
        }
    }

    /**
     * Forces delete mode off whatever its current value, unlike resetDel, which flips it.
     */
    private void refreshDel() {
        delMode = false;
        adapter.reset(delMode);
        emptyWrapper.notifyDataSetChanged();
        tvAllcheck.setText("全选");
        ivAllcheck.setImageResource(R.drawable.dangqianweixuanzhong);
        llBottom.setVisibility(View.GONE);
        tvDel.setText("删除");
    }

    @Override
    public void refreshAdapter() {
        // Redraws first, then stops both indicators whichever one was running, then clears the
        // pending flag.
        emptyWrapper.notifyDataSetChanged();
        refresh.finishRefresh();
        refresh.finishLoadMore();
        isNetWork = false;
        // After a load that leaves the list empty, delete mode is closed so the bottom bar does
        // not stay open with no records to act on.
        if(ObjectUtil.isNullOrEmpty(adapter.getAll())){
            refreshDel();
        }
    }

    @Override
    public void isAllCheck(boolean checked) {
        bottomAllCheck(checked);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refresh;
    }
}
