/*
 * Base fragment for MVP screens that inflates the subclass layout, binds ButterKnife, creates the
 * presenter and calls initView in onCreateView, then runs lazyLoad once the view exists and the
 * fragment is visible to the user. The two flags isInitView and isVisible gate that load;
 * onDestroyView detaches the presenter, unbinds and resets both flags, so a recreated view gets a
 * new presenter and a new binding.
 */
package com.drarovik.main.chaosw.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarovik.main.chaosw.R;

public abstract class MvpFragment<T extends BasePresenter> extends BaseFragment implements BaseView {
    protected T mvpPresenter;
    private Unbinder mUnkinder;
    private boolean isInitView = false;
    private boolean isVisible = false;
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; mActivity is set here, earlier than BaseFragment.onViewCreated, so
        // initView can use it.
        rootView = inflater.inflate(setLayout(), container, false);
        mActivity = getActivity();
        Log.i("onCreateView", "");
        //绑定到butterknife
        if (mUnkinder == null) {
            mUnkinder = ButterKnife.bind(this, rootView);
        }
        if (mvpPresenter == null) {
            mvpPresenter = createPresenter();
        }
        initView(savedInstanceState, rootView);
        isInitView = true;
        isCanLoadData();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("onViewCreated", "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            isCanLoadData();
        } else {
            isVisible = false;
        }
    }

    //界面已初始化且对用户可见时才加载数据，只加载一次
    private void isCanLoadData() {
        if (isInitView && isVisible) {
            lazyLoad();
            // Both flags reset after the load, so it runs once per view. Trace: a view created
            // while hidden sets only isInitView, and a later setUserVisibleHint(true) loads.
            // Showing the fragment again sets isVisible, but isInitView is false, so nothing
            // reloads until onCreateView runs again and a new true hint arrives.
            isInitView = false;
            isVisible = false;
        }
    }

    protected abstract int setLayout();

    //初始化界面
    protected abstract void initView(@Nullable Bundle savedInstanceState, View view);

    /**
     * 懒加载
     */
    protected abstract void lazyLoad();

    protected abstract T createPresenter();

    public T getMvpPresenter() {
        return mvpPresenter;
    }

    public void setMvpPresenter(T mvpPresenter) {
        this.mvpPresenter = mvpPresenter;
    }

    /**
     * 无数据显示布局
     * */
    public View setEmptyView(String tipText, int imgRes) {
        View noDateView = View.inflate(getContext(), R.layout.empty_layout, null);//无数据显示布局
        ImageView iv_empty_icon=noDateView.findViewById(R.id.iv_empty_icon);
        iv_empty_icon.setImageResource(imgRes);
        TextView tv_empty_tip=noDateView.findViewById(R.id.tv_empty_tip);
        tv_empty_tip.setText(tipText);
        noDateView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return noDateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("onDestroyView", "");
        // super.onDestroyView runs first and clears BaseFragment's subscriptions; then the
        // presenter is detached and nulled so the next onCreateView makes a new one.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
            mvpPresenter = null;
        }
        if (mUnkinder != null) {
            mUnkinder.unbind();
            // Nulled so the next onCreateView binds the new root view instead of skipping because
            // an old Unbinder is still held.
            mUnkinder = null;
        }
        isInitView = false;
        isVisible = false;
    }


}
