/*
 * Shows a refreshable tree of sections for one request_id in a ListView. startAction puts buy and
 * request_id into the arguments, and initView reads them and builds a SectionTreeAdapter with this
 * fragment as its click listener. Each onStart triggers a refresh that asks the presenter for the
 * sections. The presenter passes the list to returnSection, which replaces the tree contents, and
 * calls refreshAdapter to stop the header spinner. Tapping a leaf that is neither bought nor free
 * only shows a purchase prompt.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.mvp.Presenter.SectionTablePresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.SectionTreeAdapter;
import com.drarovik.main.chaosw.mvp.View.iview.SectionTableView;
import com.drarovik.main.chaosw.mvp.model.SectionBean;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.tree.Node;
import com.drarovik.main.chaosw.widget.tree.TreeListViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SectionTableFragment extends MvpFragment<SectionTablePresenter>
        implements SectionTableView, TreeListViewAdapter.OnTreeNodeClickListener, OnRefreshListener {

    @BindView(R.id.list_section)
    ListView listSection;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private boolean buy;
    private String request_id;
    private SectionTreeAdapter mAdapter;

    @Override
    public void Toast(String msg) {
        super.Toast(msg);
    }

    /**
     * Loading starts from onStart instead, so this hook does nothing.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_section;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        if (getArguments() != null) {
            // buy falls back to its current field value, which is false on a fresh instance.
            buy = getArguments().getBoolean("buy", buy);
            request_id = getArguments().getString("request_id");
        }
        try {
            // The adapter also receives buy; its constructor and replaceAll declare
            // IllegalAccessException, which is only printed here.
            mAdapter = new SectionTreeAdapter<>(listSection, mActivity, 0, buy);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        listSection.setAdapter(mAdapter);
        mAdapter.setOnTreeNodeClickListener(this);
        // Only pull-down refresh is enabled, which is why refreshAdapter finishes only the refresh
        // state.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(this);//上拉下拉刷新
    }
    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so returning to the fragment reloads the sections.
        refresh.autoRefresh();//自动刷新
    }

    @Override
    protected SectionTablePresenter createPresenter() {
        return new SectionTablePresenter(this);
    }

    public static Fragment startAction(boolean buy, String request_id) {
        SectionTableFragment fragment = new SectionTableFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("buy", buy);
        bundle.putString("request_id", request_id);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mvpPresenter.getSection(request_id);
    }

    @Override
    public void onClick(Node node, int position) {
        SectionBean bean = (SectionBean) node.getBean();
        // The prompt shows only when the node's bean has no child list, the user has not bought,
        // and the section is not free; this method does nothing for any other tap.
        if (ObjectUtil.isNullOrEmpty(bean.getList()) && !buy && !bean.getIs_free()) {
            AppToast.showToast("请先购买！");
        }
    }

    @Override
    public void returnSection(List<SectionBean> list) {
        try {
            mAdapter.replaceAll(list);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshAdapter() {
        refresh.finishRefresh();
    }
}
