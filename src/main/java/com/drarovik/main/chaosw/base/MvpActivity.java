/*
 * Base activity for MVP screens: init inflates the subclass layout, colours the status bar, binds
 * ButterKnife views, creates the presenter and then calls initView, and onDestroy reverses this by
 * detaching the presenter and unbinding. It also builds a shared empty-state view from
 * empty_layout.
 */
package com.drarovik.main.chaosw.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.util.statusbar.StatusBarCompat;
import com.drarovik.main.chaosw.widget.MyActionBar;

public abstract class MvpActivity<T extends BasePresenter> extends BaseActivity implements MyActionBar.OnClickListener{
    protected T mvpPresenter;
    private Unbinder mUnkinder;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(setLayout());
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        //设置ButterKnife的activiy
        if (mUnkinder==null)
            mUnkinder= ButterKnife.bind(this);
        //初始化menter
        if (mvpPresenter==null)
            mvpPresenter=createPresenter();
        // initView runs last, so subclasses can use both the bound views and mvpPresenter there.
        initView(savedInstanceState);
    }

    @Override
    public void clickListener(View v) {
        if (v.getId() == R.id.iv_back_left) {
            finish();
        }
    }

    protected abstract int setLayout();

    //初始化界面
    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract T createPresenter();

    //获取mvpPresenter
    public T getMvpPresenter() {
        // Creates the presenter on first access if init has not done so yet, so this returns null
        // only if createPresenter does.
        return mvpPresenter == null ? mvpPresenter = createPresenter() : mvpPresenter;
    }

    /**
     * 无数据显示布局
     * */
    public View setEmptyView(String tipText, int imgRes) {
        // Inflated without a parent, so the layout parameters are set by hand to fill the
        // container; the tip text and icon resource come from the caller.
        View noDateView = View.inflate(mContext, R.layout.empty_layout, null);//无数据显示布局
        ImageView iv_empty_icon=noDateView.findViewById(R.id.iv_empty_icon);
        iv_empty_icon.setImageResource(imgRes);
        TextView tv_empty_tip=noDateView.findViewById(R.id.tv_empty_tip);
        tv_empty_tip.setText(tipText);
        noDateView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return noDateView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached before unbinding; detachView nulls its view reference and
        // disposes its pending requests.
        if (mvpPresenter!=null){
            mvpPresenter.detachView();
            mvpPresenter=null;
        }
        if (mUnkinder!=null){
            mUnkinder.unbind();
        }
    }
}
