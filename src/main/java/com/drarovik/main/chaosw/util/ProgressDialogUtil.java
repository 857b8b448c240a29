/*
 * Keeps one ProgressDialog behind a static instance, so startLoad and stopLoad called from
 * anywhere act on the same dialog.
 */
package com.drarovik.main.chaosw.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared loading dialog.
 */
public class ProgressDialogUtil {
    private static final ProgressDialogUtil instance = new ProgressDialogUtil();
    private ProgressDialog dialog;

    public static ProgressDialogUtil getInstance() {
        return instance;
    }

    public void startLoad(Context context, String msg) {
        // Closes any dialog still open so at most one shows; the new dialog starts with default
        // cancel settings.
        stopLoad();
        dialog = new ProgressDialog(context);
        dialog.setMessage(ObjectUtil.isNullOrEmpty(msg) ? "加载中..." : msg);
        dialog.show();
    }

    /**
     * Acts on the current dialog only, so call it after startLoad.
     */
    public void setCancel(boolean cancel) {
        if (dialog != null) {
            dialog.setCancelable(cancel);
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void stopLoad() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
