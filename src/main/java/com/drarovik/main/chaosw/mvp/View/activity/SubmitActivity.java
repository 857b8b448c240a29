/*
 * Shows two tabs labelled 未答复 and 已答复, each a SubmitFragment created with its own label, along
 * with a back image and a text button that opens AskQuestionsActivity. No presenter is used,
 * because createPresenter returns null. initView only wires the two clicks, and the tabs are built
 * in onInvoke.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.View.adapter.AuditionTabLayoutAdapter;
import com.drarovik.main.chaosw.mvp.View.fragment.SubmitFragment;
import com.drarovik.main.chaosw.util.SetTabLayout;
import com.jakewharton.rxbinding2.view.RxView;

public class SubmitActivity extends MvpActivity {
    /**
     * Each label serves as a tab title and also as the argument its SubmitFragment is created
     * with.
     */
    public static final String WDF = "未答复";
    public static final String YDF = "已答复";

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tab)
    TabLayout tablayout;
    @BindView(R.id.tv_tw)
    TextView tvTw;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Titles and fragments share index order: index 0 is 未答复 and index 1 is 已答复.
     */
    private String[] titles = {WDF, YDF};
    private Fragment[] mFragments = new Fragment[2];
    private AuditionTabLayoutAdapter mAuditionTabLayoutAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_submit;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        intEvent();
    }

    @Override
    protected void onInvoke() {
        super.onInvoke();
        initViewPager();
    }

    /**
     * The Disposables returned by the RxView subscriptions are not kept, which is why the
     * ignored-result warning is suppressed.
     */
    @SuppressLint("CheckResult")
    private void intEvent() {
        RxView.clicks(tvTw).subscribe(o -> {
            AskQuestionsActivity.startAction(this, "", "", 1);
        });
        RxView.clicks(iv).subscribe(o -> {
            this.finish();
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initViewPager() {
        mFragments[0] = SubmitFragment.newInstance(WDF);
        mFragments[1] = SubmitFragment.newInstance(YDF);

        mAuditionTabLayoutAdapter = new AuditionTabLayoutAdapter(getSupportFragmentManager(), this, titles, mFragments);
        viewPager.setAdapter(mAuditionTabLayoutAdapter);
        tablayout.setupWithViewPager(viewPager);
        // Posted to the pager's queue, so the indicator is adjusted after setupWithViewPager has
        // created the tabs.
        viewPager.post(() -> SetTabLayout.setIndicator(tablayout, 20, 20));
    }
}
