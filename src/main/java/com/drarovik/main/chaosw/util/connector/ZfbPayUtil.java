/*
 * Starts an Alipay payment on a new thread and reports the outcome to the caller's handler as an
 * empty message.
 */
package com.drarovik.main.chaosw.util.connector;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：把服务端签好的订单串交给支付宝，结果以 what=200（成功）或 201（失败）发给 handler
 */
public class ZfbPayUtil {

    private static final int SDK_PAY_OK = 200;
    private static final int SDK_PAY_ERROR = 201;

    /**
     * The message is handled on the handler's own Looper thread, so a handler made on the UI
     * thread gets the result there.
     */
    public static void Pay(final Context context, final String orderInfo, final Handler handler) {
        // 支付宝的支付调用会阻塞，必须放在子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The context must be an Activity; any other context makes this cast fail inside
                // the worker thread.
                PayTask payTask = new PayTask((Activity) context);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                // 9000 是支付宝表示支付成功的状态码，其余都按失败处理
                handler.sendEmptyMessage("9000".equals(result.get("resultStatus")) ? SDK_PAY_OK : SDK_PAY_ERROR);
            }
        }).start();
    }
}
