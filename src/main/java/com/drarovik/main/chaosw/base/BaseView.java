/*
 * Lists the calls a presenter can make on its screen: loading state, refresh and result callbacks,
 * messages, navigation and logout. BaseActivity gives each of them a default.
 */
package com.drarovik.main.chaosw.base;

import android.app.Activity;
import android.content.Context;

import com.drarovik.main.chaosw.event.EventBusMess;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * What every screen offers its presenter.
 */
public interface BaseView {
    /**
     * In BaseActivity, isOutside becomes the cancel setting of the progress dialog.
     */
    void showLoading(boolean isOutside);

    void hideLoading();

    /**
     * BaseActivity throws here, so presenters may call this only on screens that override it.
     */
    SmartRefreshLayout getSmartRefreshLayout();

    void refreshAdapter();

    void Fail(Object msg);

    void successful(Object msg);

    void Toast(String msg);

    void startActivity(Context context, Class clz);

    void startActivity(Context context, Class clz, String key, String pram);

    void eventBusMessg(EventBusMess eventBusMess);

    void logout();

    Activity getActivity();

    Context getContext();
}
