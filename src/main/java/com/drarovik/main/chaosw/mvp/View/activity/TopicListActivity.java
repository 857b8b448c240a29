/*
 * Lists topics for the mode held in the TopicClient singleton, with pull-to-refresh and load-more
 * handled by SmartRefreshLayout. Each gesture calls TopicListPresenter.getTopicList(isRefresh),
 * and the presenter answers through returnTopicList. Both startAction overloads write the mode,
 * and one also writes the real type, into TopicClient before launching. initIntent reads that mode
 * back to pick the title. Every onStart reloads the list when a user is logged in, and after each
 * result the first item's paper details are copied into TopicClient.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseEmptyAdapter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.Presenter.TopicListPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.TopicListAdapter;
import com.drarovik.main.chaosw.mvp.View.iview.TopicListView;
import com.drarovik.main.chaosw.mvp.model.WrongRecordBean;
import com.drarovik.main.chaosw.topic.TopicBean;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class TopicListActivity extends MvpActivity<TopicListPresenter> implements TopicListView, OnRefreshLoadMoreListener {
    @BindView(R.id.action_bar)
    MyActionBar actionBar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * A BaseEmptyAdapter wrapping TopicListAdapter, showing the empty view when it holds no items.
     * Items come back untyped, so get(0) is cast to TopicBean.
     */
    private BaseEmptyAdapter mAdapter;
    private String title;

    @Override
    protected int setLayout() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The refresh listener registered in initAdapter is what turns the autoRefresh in onStart
        // into a presenter call.
        initIntent();
        initAdapter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, not only on creation, so coming back to the screen reloads from
        // the first page.
        initData();
    }

    private void initData() {
        // Without a login no request is made, and the list keeps its current contents (the empty
        // view on first show).
        if (UserDaoHelper.isLogin()) {
            refresh.autoRefresh();
        }
    }

    private void initAdapter() {
        // The view is inflated with no parent, so its MATCH_PARENT layout params are set
        // explicitly below.
        View emptyView = View.inflate(mContext, R.layout.empty_layout, null);
        ((ImageView) emptyView.findViewById(R.id.iv_empty_icon)).setImageResource(R.drawable.wubijiwushitidatu);
        ((TextView) emptyView.findViewById(R.id.tv_empty_tip)).setText("暂无试题");
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter = new BaseEmptyAdapter<>(new TopicListAdapter(mContext), emptyView);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        rvContent.setAdapter(mAdapter);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    private void initIntent() {
        // With mode 5 the title is fixed and any "title" extra is ignored.
        if (TopicClient.getInstance().getMode() == 5) {
            title = "我的收藏";
        } else {
            title = getIntent().getStringExtra("title");
            // This fallback covers the overload of startAction that puts no title, and any empty
            // title.
            if (ObjectUtil.isNullOrEmpty(title)) {
                title = "模拟真题";
            }
        }
        actionBar.setTitle(title);
    }

    @Override
    protected TopicListPresenter createPresenter() {
        return new TopicListPresenter(this);
    }

    /**
     * Mode and real type go into the shared TopicClient rather than the intent, and the bean's
     * name becomes the title extra.
     */
    public static void startAction(Context context, int mode, WrongRecordBean bean) {
        TopicClient.getInstance()
                .setMode(mode)
                .setRealType(bean.getType());
        Intent intent = new Intent(context, TopicListActivity.class);
        intent.putExtra("title", bean.getName());
        context.startActivity(intent);
    }

    public static void startAction(Context context, int mode) {
        TopicClient.getInstance()
                .setMode(mode);
        Intent intent = new Intent(context, TopicListActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_back_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_left:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // false tells the presenter to append the next page.
        getMvpPresenter().getTopicList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // true tells the presenter to reload, and returnTopicList then clears the list first.
        getMvpPresenter().getTopicList(true);
    }

    @Override
    public void returnTopicList(boolean isRefresh, List<TopicBean> data) {
        // A refresh that returns null or no items leaves the list empty, so the empty view
        // appears.
        if (isRefresh) {
            mAdapter.getAll().clear();
        }
        if (!ObjectUtil.isNullOrEmpty(data)) {
            mAdapter.getAll().addAll(data);
        }
        // The update happens only for a non-empty list. After a load-more, item 0 is still the
        // first page's first topic.
        if (mAdapter.getSize() > 0) {
            TopicBean topicBean = (TopicBean) mAdapter.get(0);
            TopicClient.getInstance()
                    .setCnName(topicBean.getPaper_name())
                    .setCnID(String.valueOf(topicBean.getPaper_id()))
                    .setSubjectId(topicBean.getSubject_Id());
        }
        mAdapter.notifyDataSetChanged();
        // Both indicators are stopped whatever started the request, because this callback serves
        // refresh and load-more alike.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }
}
