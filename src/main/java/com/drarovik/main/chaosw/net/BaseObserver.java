/*
 * Turns a request's RxJava lifecycle into three subclass callbacks: onSuccees for data, onFailure
 * for a message and onFinish at the end. onStart shows the view's loading indicator when asked,
 * then checks connectivity and login. If either check fails, it reports at once and clears
 * isPerformCallback. That silences the later onError and onComplete callbacks, while the indicator
 * is still hidden. onError maps RestException codes, Retrofit HttpException and all other errors
 * to messages.
 */
package com.drarovik.main.chaosw.net;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.util.AppToast;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

/**
 * 自定义观察者基类
 */

public abstract class BaseObserver<T> extends DisposableObserver<T> {


    /**
     * 当前页面视图
     */
    private BaseView mvpView;
    /**
     * 是否显示进度条 false(不显示)
     */
    private boolean isLoad = false;
    /**
     * 是否可以手动控制进度条消失 true(可以)
     */
    private boolean isCancel = false;
    /**
     * 是否走回调 true(走)
     */
    private boolean isPerformCallback = true;
    /**
     * 是否进行登录状态验证  true(验证)
     */
    private boolean isLoginVerify = true;

    /**
     * 构造方法
     *
     * @param view：对应的界面View
     * @param isLoad：是否加载
     * @param isCancel：是否可以手动控制进度条消失
     * @param isLoginVerify：是否进行登录状态验证
     */
    public BaseObserver(BaseView view, boolean isLoad, boolean isCancel, boolean isLoginVerify) {
        this.mvpView = view;
        this.isLoad = isLoad;
        this.isCancel = isCancel;
        this.isLoginVerify = isLoginVerify;
    }

    /**
     * 构造方法 进行登录状态验证
     *
     * @param view：对应的界面View
     * @param isLoad：是否加载
     * @param isCancel：是否可以手动控制进度条消失
     */
    public BaseObserver(BaseView view, boolean isLoad, boolean isCancel) {
        this(view, isLoad, isCancel, true);
    }

    /**
     * Defaults isCancel to true. BaseObserver(view) also turns loading off, so it shows no
     * indicator but still verifies login.
     */
    public BaseObserver(BaseView view, boolean isLoad) {
        this(view, isLoad, true);
    }

    /**
     * 构造方法 对应的所有需要进行登录 验证的界面访问
     *
     * @param view：对应的界面View
     */
    public BaseObserver(BaseView view) {
        this(view, false);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The indicator is shown before the checks, so even a failed check leaves it visible until
        // hideLoadDialog runs on the terminal event.
        if (isLoad) {
            mvpView.showLoading(isCancel);
        }
        //必须要有暂没网络的回调
        if (!NetworkUtils.isConnected()) {
            isPerformCallback = false;
            Failure("请检查网络是否连接！");
            Finish();
        } else if (isLoginVerify && !UserDaoHelper.isLogin()) {
            isPerformCallback = false;
            Failure(" ");
            Finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (isPerformCallback) {
            if (e instanceof RestException) {
                RestException re = ((RestException) e);
                // 账号在异地登录
                if (re.getErrCode() == HttpResult.TOKENINVALID) {
                    LogUtils.d("自定义异地登录异常");
                    if (mvpView != null) {
                        AppToast.showToast("账号已在异地登录！");
                        mvpView.logout();
                    }
                } else if (re.getErrCode() == 101) {
                    LogUtils.d("自定义返回数据空指针异常");
                    onNext(null);
                } else {
                    Failure(e.getMessage());
                }
            } else if (e instanceof HttpException) {
                Failure("网络连接失败！");
            } else {
                Failure("服务器异常");
            }
            Finish();
        }
        hideLoadDialog();
    }


    @Override
    public void onNext(T t) {
        // Any exception thrown by onSuccees goes through onError. Unless it is a RestException, it
        // becomes the generic server-error message.
        try {
            onSuccees(t);
        } catch (Exception e) {
            onError(e);
            Finish();
            LogUtils.d(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        if (isPerformCallback) {
            Finish();
        }
        hideLoadDialog();
    }

    private void hideLoadDialog() {
        if (isLoad) {
            mvpView.hideLoading();
        }
    }

    public void Failure(String msg) {
        try {
            onFailure(msg);
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
            Finish();
        }
    }

    public void Finish() {
        try {
            onFinish();
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
    }

    /**
     * @param msg：异常错误回调信息---供子类使用
     */
    protected abstract void onFailure(String msg);

    /**
     * 请求结束回调
     */
    protected abstract void onFinish();

    /**
     * @param model：成功结果回调---供子类使用
     */
    protected abstract void onSuccees(T model);


}
