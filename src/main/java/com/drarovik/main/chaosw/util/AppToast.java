package com.drarovik.main.chaosw.util;

import android.widget.Toast;

import com.drarovik.main.chaosw.base.App;

/**
 * Short toasts with the application's context.
 */
public class AppToast {
    public static void showToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
