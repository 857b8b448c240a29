/*
 * Supplies the shared BaseView behaviour for fragments: a loading dialog through
 * ProgressDialogUtil, toasts, activity launches, a logout sequence and visibility helpers. Network
 * requests go through addSubscribe, which keeps each observer in a CompositeDisposable that
 * onDestroyView clears, so replies stop reaching the fragment once its view is gone. mActivity is
 * only filled in onViewCreated, so showLoading needs the view to exist first. Callback hooks such
 * as Fail, successful, refreshAdapter and eventBusMessg do nothing unless a subclass overrides
 * them.
 */
package com.drarovik.main.chaosw.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.View.activity.LoginActivity;
import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.service.DownloadService;
import com.drarovik.main.chaosw.util.ActivityManager;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ProgressDialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BaseFragment extends Fragment implements BaseView {
    /**
     * Host activity, null until onViewCreated assigns it; showLoading hands it to the progress
     * dialog.
     */
    public Activity mActivity;
    /**
     * Created on the first addSubscribe call, so it stays null for fragments that never subscribe;
     * onDestroyView checks for that.
     */
    private CompositeDisposable mCompositeDisposable;
    @Override
    public void showLoading(boolean isOutside) {
        // startLoad runs before setCancel so the cancel flag applies to the dialog just started;
        // isOutside is passed straight through as that flag.
        ProgressDialogUtil.getInstance().startLoad(mActivity,"");
        ProgressDialogUtil.getInstance().setCancel(isOutside);
    }
    @Override
    public void hideLoading() {
        ProgressDialogUtil.getInstance().stopLoad();
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // There is no refresh layout at this level: any caller reaches this exception unless a
        // subclass overrides the method.
        throw new RuntimeException("SmartRefreshLayout 为空!");
    }

    @Override
    public void refreshAdapter() {
    }

    @Override
    public void Fail(Object msg) {
    }

    @Override
    public void successful(Object msg) {
    }

    @Override
    public void Toast(String msg) {
        AppToast.showToast(msg);
    }

    @Override
    public void startActivity(Context context, Class clz) {
        startActivity(new Intent(context, clz));
    }


    @Override
    public void startActivity(Context context, Class clz, String key, String pram) {
        //跳转并传递参数
        Intent intent = new Intent(context, clz);
        intent.putExtra(key, pram);
        startActivity(intent);
    }

    @Override
    public void eventBusMessg(EventBusMess eventBusMess) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions added through addSubscribe end with the view, not with the fragment; clear
        // keeps the container open for the next view.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void logout() {
        // Needs the fragment attached, because getContext supplies the context for both the
        // service stop and the login Intent; the order is stop the download service, delete the
        // stored user, call ActivityManager.removeAll, then open LoginActivity.
        getContext().stopService(new Intent(getContext(), DownloadService.class));//退出登录停止下载服务
        UserDaoHelper.delUser();
        ActivityManager.getInstance().removeAll();
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    /**
     * RxJava添加订阅者
     *
     * @param observable 被观察者
     * @param observer   观察者
     */
    public <T> void addSubscribe(Observable<HttpResult<T>> observable, BaseObserver observer) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The observer is registered before subscribing, so the clear in onDestroyView can dispose
        // it while the request is still running; add accepts it only because BaseObserver is a
        // Disposable. Work runs on the IO scheduler and results arrive on the main thread; unlike
        // BasePresenter.addSubscribe, no ErrorTransformer is applied.
        mCompositeDisposable.add(observer);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 显示控件
     *
     * @param v 参数
     */
    protected void visible(View... v) {
        // A null array or an empty call does nothing, and null entries are skipped, so views that
        // were never bound can be passed.
        if (null != v && v.length > 0) {
            for (View view : v) {
                if (null != view) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 隐藏控件
     *
     * @param v 参数
     */
    protected void gone(View... v) {
        // Same null handling as visible; GONE also removes the views from layout, unlike
        // INVISIBLE.
        if (null != v && v.length > 0) {
            for (View view : v) {
                if (null != view) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 判断字段是否显示
     *
     * @param v View
     * @return boolean
     */
    protected boolean isVisible(View v) {
        // Only VISIBLE counts: INVISIBLE and GONE both return false, and a null view throws
        // NullPointerException.
        return v.getVisibility() == View.VISIBLE;
    }

}
