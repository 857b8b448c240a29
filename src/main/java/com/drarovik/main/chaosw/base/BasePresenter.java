/*
 * Base presenter that holds its view and the Api service from HttpClient, runs requests through
 * addSubscribe and, on detachView, drops the view and disposes every tracked request.
 */
package com.drarovik.main.chaosw.base;

import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.net.Api;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.net.HttpClient;
import com.drarovik.main.chaosw.net.transformer.ErrorTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter基类
 */

public class BasePresenter<V> implements BasePresenterView {
    /**
     * Becomes null in detachView, so any code using it after that point sees null.
     */
    public V mvpView;
    public Api api;
    private CompositeDisposable mCompositeDisposable;

    //绑定View 实际就是绑定Activity，因为绑定Activity就绑定了Fragment
    public BasePresenter(V mvpView) {
        this.mvpView = mvpView;
        api = HttpClient.getRxRestService();
    }

    public void detachView() {
        this.mvpView = null;
        onUnSubscribe();
    }


    //解绑订阅
    public void onUnSubscribe() {
        // dispose, unlike clear, leaves the container disposed, so any observer later added to it
        // is disposed at once.
        if (mCompositeDisposable != null) {
            //取消订阅
            mCompositeDisposable.dispose();
        }
    }


    /**
     * RxJava添加Observer
     * @param observable 被观察者
     * @param observer 观察者
     */
    public <T> void addSubscribe(Observable<HttpResult<T>> observable, BaseObserver observer) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(observer);
        // ErrorTransformer is composed after subscribeOn and before observeOn, so its mapping runs
        // off the main thread and only the result reaches the observer on the main thread.
        observable.subscribeOn(Schedulers.io())
                .compose(ErrorTransformer.<T>getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void request() {
    }
}
