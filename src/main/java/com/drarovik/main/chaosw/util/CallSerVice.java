package com.drarovik.main.chaosw.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打客服电话
 */
public class CallSerVice {
    /**
     * Opens the dialer with the number filled in; the user still places the call.
     */
    public static void callSerVicePhone(String phone, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
