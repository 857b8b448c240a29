/*
 * Shows the user's orders as three tabs in a ViewPager linked to a TabLayout, each tab holding a
 * MyOrderFragment for one order status. initView reads the starting tab from the "index" extra and
 * creates the fragments. onInvoke then builds the pager adapter, links the tabs and selects the
 * starting page. No presenter is involved, since createPresenter returns null.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.View.adapter.AuditionTabLayoutAdapter;
import com.drarovik.main.chaosw.mvp.View.fragment.MyOrderFragment;
import com.drarovik.main.chaosw.util.SetTabLayout;
import com.drarovik.main.chaosw.widget.MyActionBar;

/**
 * Describe:我的订单
 */
public class MyOrderActivity extends MvpActivity<BasePresenter> {
    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    public static final String DFK = "待付款";
    public static final String YFK = "已付款";
    public static final String TKZ = "已取消";
    public static final String YTK = "已退课";
    /**
     * titles and mFragments are matched by position, so tab i shows mFragments[i]. YTK is in
     * neither, so there are exactly three tabs.
     */
    private String[] titles = {DFK, YFK, TKZ};
    private Fragment[] mFragments = new Fragment[3];
    private int index = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // A missing extra gives 0, which selects the first tab.
        index = getIntent().getIntExtra("index", 0);
        mb.setOnClickListener(this);
        intFragment();
    }

    @Override
    protected void onInvoke() {
        super.onInvoke();
        initViewPager();
    }

    private void intFragment() {
        // Each fragment receives the status title of the tab at the same position.
        mFragments[0] = MyOrderFragment.newInstance(DFK);
        mFragments[1] = MyOrderFragment.newInstance(YFK);
        mFragments[2] = MyOrderFragment.newInstance(TKZ);
    }

    private AuditionTabLayoutAdapter mAuditionTabLayoutAdapter;

    //初始化ViewPager
    private void initViewPager() {
        mAuditionTabLayoutAdapter = new AuditionTabLayoutAdapter(getSupportFragmentManager(), this, titles, mFragments);
        viewPager.setAdapter(mAuditionTabLayoutAdapter);
        tablayout.setupWithViewPager(viewPager);
        // Posting defers setIndicator until after the pending layout pass, once the tabs set up
        // above have been measured.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                SetTabLayout.setIndicator(tablayout, 20, 20);
            }
        });
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(3);
        // Runs after setAdapter because the pager can select a page only once it has pages to
        // choose from.
        viewPager.setCurrentItem(index);
    }

    @Override
    protected BasePresenter createPresenter() {
        // With a null presenter, nothing in this activity may use mvpPresenter.
        return null;
    }
}
