/*
 * Hosts four tab pages in a ViewPager linked to a TabLayout, gives each tab an icon, and opens on
 * the page index held by the presenter. initView builds the pager before it sets the icons,
 * because the tabs exist only after setupWithViewPager. The back key must be pressed twice within
 * two seconds to close the app, and the download manager singleton is released when the activity
 * is destroyed.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.MainPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.MainFragmentPagerAdapter;
import com.drarovik.main.chaosw.mvp.View.fragment.CourseFragment;
import com.drarovik.main.chaosw.mvp.View.fragment.LearningFragment;
import com.drarovik.main.chaosw.mvp.View.fragment.MineFragment;
import com.drarovik.main.chaosw.mvp.View.fragment.QuestionFragment;
import com.drarovik.main.chaosw.mvp.View.iview.IMainView;
import com.drarovik.main.chaosw.util.AppToast;
import com.blankj.utilcode.util.LogUtils;
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;

import io.reactivex.Observable;

public class MainActivity extends MvpActivity<MainPresenter> implements IMainView {


    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private MainFragmentPagerAdapter mainFragmentPagerAdapter;
    /**
     * Tab labels in page order; each title belongs to the fragment at the same index in
     * mFragmentArray, and the adapter receives both arrays.
     */
    private String[] titles = {"学习", "课程", "题库", "我的"};

    //实例化tablayout对应点fragment
    private Fragment[] mFragmentArray = {new LearningFragment(), new CourseFragment(), new QuestionFragment(), new MineFragment()};

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        intViewPage();
        // Must follow intViewPage: before setupWithViewPager there are no tabs, getTabAt returns
        // null, and Observable.just rejects a null item.
        intEvent();
    }

    /***
     * 为每个tab设置图标，并订阅页面切换
     */
    @SuppressLint("CheckResult")
    private void intEvent() {
        // zip pairs the four tabs with the four drawables by position, so tab 0 gets main_tab1 and
        // tab 3 gets main_tab4; the empty subscribe only makes the pairing run.
        Observable.zip(Observable.just(tab.getTabAt(0), tab.getTabAt(1), tab.getTabAt(2), tab.getTabAt(3)),
                Observable.just(getResources().getDrawable(R.drawable.main_tab1), getResources().getDrawable(R.drawable.main_tab2),
                        getResources().getDrawable(R.drawable.main_tab3), getResources().getDrawable(R.drawable.main_tab4)),
                (tabItem, drawable) -> tabItem.setIcon(drawable))
                .subscribe(tabItem -> {
                });
        RxViewPager.pageSelections(viewPager).subscribe(position -> {
        });
    }

    private void intViewPage() {
        mainFragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), titles, mFragmentArray);
        viewPager.setAdapter(mainFragmentPagerAdapter);
        // With four pages, a limit of 3 keeps every other page alive, so no fragment is torn down
        // when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        tab.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(mvpPresenter.index);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * The page to open travels under the extra key "index".
     */
    public static void startAction(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    private long exitTime = 0;

    /**
     * exitTime starts at 0, so the first press always shows the hint and records the time. A
     * second press 1500 ms later finishes and ends the process, while one 2500 ms later only shows
     * the hint again and resets the time.
     */
    private void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            AppToast.showToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning true consumes the back key, so the default finish does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected boolean isCheckLogin() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Any exception from the release is only logged, so it cannot interrupt teardown.
        try {
            if (com.azhon.appupdate.manager.DownloadManager.getInstance() != null) {
                com.azhon.appupdate.manager.DownloadManager.getInstance().release();
            }
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
    }
}
