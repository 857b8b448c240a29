/*
 * Shows a three-tab history screen in which every tab holds a ReviewHistoryFragment built from its
 * tab label. startAction clears the cached topic on the shared TopicClient before launching, so
 * this screen starts without stale data. onInvoke builds the pager and links the TabLayout. The
 * indicator styling is deferred with post until the pager has been laid out.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.View.adapter.AuditionTabLayoutAdapter;
import com.drarovik.main.chaosw.mvp.View.fragment.ReviewHistoryFragment;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.util.SetTabLayout;

public class ReviewHistoryActivity extends MvpActivity {
    public static final String SC = "首次测评";
    public static final String QZ = "全真测评";
    public static final String JD = "阶段测评";
    @BindView(R.id.tab)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Label order here must match the fragment slots filled in initViewPager.
     */
    private String[] titles = {SC, QZ, JD};
    private Fragment[] mFragments = new Fragment[3];
    private AuditionTabLayoutAdapter mAuditionTabLayoutAdapter;

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_review_history;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onInvoke() {
        initViewPager();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public static void startAction(Context context) {
        //首先清空之前缓存的数据
        TopicClient.getInstance().setmTopic(null);
        Intent intent = new Intent(context, ReviewHistoryActivity.class);
        context.startActivity(intent);
    }


    private void initViewPager() {
        // Each label string serves as both the fragment argument and the tab title, so changing a
        // constant changes both.
        mFragments[0] = ReviewHistoryFragment.newInstance(SC);
        mFragments[1] = ReviewHistoryFragment.newInstance(QZ);
        mFragments[2] = ReviewHistoryFragment.newInstance(JD);
        // The adapter receives the same titles array and fragment array, so their indices must
        // stay paired.
        mAuditionTabLayoutAdapter = new AuditionTabLayoutAdapter(getSupportFragmentManager(), this,
                titles, mFragments);
        viewPager.setAdapter(mAuditionTabLayoutAdapter);
        //跟ViewPager关联
        tablayout.setupWithViewPager(viewPager);
        //设置TabLayout里面的东西
        viewPager.post(new Runnable() {
            /**
             * 这里用ViewPager的post方法：先让ViewPager加载完，
             * 然后再执行SetTabLayout.setIndicator(tablayout, 20, 20)
             */
            @Override
            public void run() {
                // Passes 20 and 20 unchanged to SetTabLayout.setIndicator for this TabLayout.
                SetTabLayout.setIndicator(tablayout, 20, 20);
            }
        });
    }

}
