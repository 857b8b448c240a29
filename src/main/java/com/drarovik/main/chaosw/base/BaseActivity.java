/*
 * Gives every screen a shared start-up and shutdown. onCreate registers the activity with
 * ActivityManager and checks the login gate through a LoginInterceptor. Only when that passes does
 * it call the subclass's init and then onInvoke, and onDestroy takes the activity off the same
 * stack. The BaseView methods give presenters defaults: the loading dialog through
 * ProgressDialogUtil, toasts through AppToast, empty callbacks and navigation helpers. logout
 * stops the download service, deletes the stored user and clears the stack before it opens the
 * login screen.
 */
package com.drarovik.main.chaosw.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.interceptor.Interceptor;
import com.drarovik.main.chaosw.interceptor.LoginInterceptor;
import com.drarovik.main.chaosw.mvp.View.activity.LoginActivity;
import com.drarovik.main.chaosw.service.DownloadService;
import com.drarovik.main.chaosw.util.ActivityManager;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ProgressDialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base of every screen: keeps the activity stack, sends a logged-out user to the login screen when
 * the screen needs a login, and gives BaseView its defaults.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    /**
     * Set to this activity at the start of onCreate, so subclasses can use it from init onward.
     */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered before the login check, so the stack also holds a screen that the gate
        // finishes at once; onDestroy removes it again.
        ActivityManager.getInstance().addActivity(this);
        Interceptor loginInterceptor = new LoginInterceptor();
        // Screens that return false from isCheckLogin never consult the interceptor. For the rest,
        // an invalid login starts the interceptor's target intent and finishes this screen.
        if (isCheckLogin() && !loginInterceptor.isValid(this)) {
            startActivity(loginInterceptor.getTargetIntent(this));
            finish();
            // Returning here keeps init and onInvoke from running on a screen that is already
            // finishing.
            return;
        }
        // init gets the saved state first and onInvoke runs after it, so views exist before
        // loading starts.
        init(savedInstanceState);
        onInvoke();
    }

    /**
     * Runs after init once the login gate has passed; screens load their data here.
     */
    protected void onInvoke() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    protected abstract void init(Bundle savedInstanceState);

    /**
     * Whether the screen needs a logged-in user.
     */
    protected boolean isCheckLogin() {
        // Screens that logged-out users may open override this to return false.
        return true;
    }

    @Override
    public void showLoading(boolean isOutside) {
        // The dialog is started with an empty message and then given isOutside through setCancel.
        // Both calls go to the one ProgressDialogUtil instance, so hideLoading stops the same
        // dialog.
        ProgressDialogUtil.getInstance().startLoad(this, "");
        ProgressDialogUtil.getInstance().setCancel(isOutside);
    }

    @Override
    public void hideLoading() {
        ProgressDialogUtil.getInstance().stopLoad();
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // A screen whose presenter asks for a refresh layout must override this, or the call
        // throws.
        throw new RuntimeException("SmartRefreshLayout 为空!");
    }

    /**
     * refreshAdapter, Fail, successful and eventBusMessg do nothing by default; screens override
     * the ones their presenter calls.
     */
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
        // Carries exactly one string extra, stored under key.
        Intent intent = new Intent(context, clz);
        intent.putExtra(key, pram);
        startActivity(intent);
    }

    @Override
    public void eventBusMessg(EventBusMess eventBusMess) {
    }

    @Override
    public void logout() {
        // The download service is stopped and the stored user is deleted before the activity stack
        // is cleared. After that, the login screen is still started from this activity.
        stopService(new Intent(this, DownloadService.class));
        UserDaoHelper.delUser();
        ActivityManager.getInstance().removeAll();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    protected void visible(View... v) {
        // A null array and null entries are skipped, so callers may pass views that could be
        // missing.
        if (null != v && v.length > 0) {
            for (View view : v) {
                if (null != view) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    protected void gone(View... v) {
        if (null != v && v.length > 0) {
            for (View view : v) {
                if (null != view) {
                    // GONE also gives up the view's layout space, unlike INVISIBLE.
                    view.setVisibility(View.GONE);
                }
            }
        }
    }
}
