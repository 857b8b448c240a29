/*
 * Shows a layout holding an action bar and one ImageView. Nothing is set up in initView, and
 * createPresenter returns null, so this screen has no presenter.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class ImageDetailsActivity extends MvpActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.mb)
    MyActionBar mb;
    @Override
    protected int setLayout() {
        return R.layout.activity_image_details;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
