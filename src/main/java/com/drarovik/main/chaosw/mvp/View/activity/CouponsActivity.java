/*
 * Shows coupons in three tabs, one CouponsFragment per status, inside a ViewPager tied to a
 * TabLayout. initView builds the fragments first, then the adapter that needs them, and no
 * presenter is created.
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
import com.drarovik.main.chaosw.mvp.View.fragment.CouponsFragment;
import com.drarovik.main.chaosw.util.SetTabLayout;
import com.drarovik.main.chaosw.widget.MyActionBar;

/*
 * 优惠券页面Activity
 * */
public class CouponsActivity extends MvpActivity {

    /**
     * The same three status strings are passed to CouponsFragment.newInstance and used as tab
     * titles.
     */
    public static final String DSY = "待使用";//待使用
    public static final String YGQ = "已过期";//已过期
    public static final String YSY = "已使用";//已使用

    /**
     * titles and mFragments line up by index: titles[i] labels mFragments[i], so their orders must
     * match.
     */
    private String[] titles = {"待使用", "已使用", "已过期"};
    private Fragment[] mFragments = new Fragment[3];
    private AuditionTabLayoutAdapter mAuditionTabLayoutAdapter;

    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    @Override
    protected int setLayout() {
        return R.layout.activity_coupons;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mb.setOnClickListener(this);//监听

        intFragment();

        initViewPager();

    }

    private void intFragment() {
        mFragments[0] = CouponsFragment.newInstance("待使用");
        mFragments[1] = CouponsFragment.newInstance("已使用");
        mFragments[2] = CouponsFragment.newInstance("已过期");
    }

    //初始化ViewPager
    private void initViewPager() {
        mAuditionTabLayoutAdapter = new AuditionTabLayoutAdapter(getSupportFragmentManager(),
                this, titles, mFragments);
        viewPager.setAdapter(mAuditionTabLayoutAdapter);
        // With three pages, a limit of 2 keeps every fragment alive once created, so switching
        // tabs never rebuilds one.
        viewPager.setOffscreenPageLimit(2);
        tablayout.setupWithViewPager(viewPager);
        // Posted so it runs after the tab layout has been laid out; 20 and 20 are passed on to
        // SetTabLayout.setIndicator.
        viewPager.post(() -> SetTabLayout.setIndicator(tablayout, 20, 20));
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, so the base class gets null here.
        return null;
    }


}
