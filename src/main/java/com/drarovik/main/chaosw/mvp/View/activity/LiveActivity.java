/*
 * Live page that only sets its layout, colors the status bar black, and opts out of the login
 * check by returning false from isCheckLogin.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.LivePresenter;
import com.drarovik.main.chaosw.util.statusbar.StatusBarCompat;

/**
 * @Description :    直播页面
 */
public class LiveActivity extends MvpActivity<LivePresenter> {
    @Override
    protected int setLayout() {
        return R.layout.activity_live;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The color is resolved through ContextCompat from the black color resource before it is
        // handed to StatusBarCompat.
        StatusBarCompat.setStatusBarColor(LiveActivity.this, ContextCompat.getColor(LiveActivity.this, R.color.black));
    }

    @Override
    protected boolean isCheckLogin() {
        return false;
    }

    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter(this);
    }
}
