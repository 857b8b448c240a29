// Stand-in for the QQ open SDK Tencent: hands a link share to the QQ app when it is installed, else reports onCancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * No network: a share is a text (title, summary, link) sent to the QQ app with ACTION_SEND.
 * Without the QQ app installed, or with no link to share, the listener hears onCancel / onError.
 */
public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private static Tencent sInstance;

    private final String mAppId;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Tencent(String appId, Context context) {
        mAppId = appId;
        mContext = context.getApplicationContext();
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (sInstance == null || !TextUtils.equals(sInstance.mAppId, appId)) {
            sInstance = new Tencent(appId, context);
        }
        return sInstance;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    private void share(final Activity activity, Bundle params, final IUiListener listener) {
        final String link = params.getString("targetUrl");
        if (TextUtils.isEmpty(link)) {
            report(listener, new UiError(-6, "传入参数有误!", "targetUrl is empty"));
            return;
        }
        if (!isQQInstalled()) {
            report(listener, null);
            return;
        }
        StringBuilder text = new StringBuilder();
        appendLine(text, params.getString("title"));
        appendLine(text, params.getString("summary"));
        appendLine(text, link);
        final Intent send = new Intent(Intent.ACTION_SEND)
                .setPackage(QQ_PACKAGE)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(send);
                if (listener != null) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("ret", 0);
                    } catch (JSONException ignored) {
                        // a constant key and value
                    }
                    listener.onComplete(response);
                }
            }
        });
    }

    private boolean isQQInstalled() {
        try {
            mContext.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Reports error, or a cancel when error is null, on the main thread. */
    private void report(final IUiListener listener, final UiError error) {
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    private static void appendLine(StringBuilder text, String line) {
        if (!TextUtils.isEmpty(line)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line);
        }
    }
}
