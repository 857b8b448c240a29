/*
 * Shares a Share model's title, description, link and image to QQ, Qzone, WeChat chats or WeChat
 * Moments. The QQ and Qzone methods pack the fields into a Bundle and pass it to the shared
 * App.mTencent instance, with a new ShareUtils as the listener, which only logs the result. The
 * WeChat methods build a webpage message on the calling thread. pictureToByteArray then loads the
 * thumbnail on a background thread and sends the request from there, falling back to bundled
 * images when the load gives nothing or fails. The type string "Wechat" or "MOMENTS" passed along
 * chooses the WeChat scene.
 */
package com.drarovik.main.chaosw.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.App;
import com.drarovik.main.chaosw.config.Configuration;
import com.drarovik.main.chaosw.mvp.model.Share;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Implements the QQ SDK listener so that each share call can pass a fresh instance; instances hold
 * no state.
 */
public class ShareUtils implements IUiListener {

    public static void ShareQQspace(Share share, Activity activity) {
        Bundle params = new Bundle();
        params.putString("title", share.getTitle());
        params.putString("summary",share.getDesc());
        params.putString("targetUrl", share.getUrl());
        // The image list is passed under "imageUrl", so the single image is wrapped in a
        // one-element ArrayList.
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(share.getImg());
        params.putStringArrayList("imageUrl", imgs);
        App.mTencent.shareToQzone(activity, params, new ShareUtils());
    }

    public static void ShareQQ(Share share, Activity activity) {
        final Bundle params = new Bundle();
        // The keys are string literals rather than SDK constants, so they must match the keys the
        // QQ SDK reads.
        params.putInt("req_type", 6);
        params.putString("title", share.getTitle());
        params.putString("summary", share.getDesc());
        params.putString("imageUrl", share.getImg());
        params.putString("appName", "网校在线课堂");
        params.putString("targetUrl", share.getUrl());//这条分享消息被好友点击后的跳转URL。
        App.mTencent.shareToQQ(activity, params, new ShareUtils());
    }

    //微信分享
    public static void ShareWechat(Share share, Activity activity) {
        // api is always null at this check, so each call creates a new IWXAPI with the application
        // context and registers it.
        IWXAPI api = null;
        if (api == null) {
            api = WXAPIFactory.createWXAPI(activity.getApplication(), Configuration.WX_APP_ID);
            api.registerApp(Configuration.WX_APP_ID);
        }
        // Returns after a toast when WeChat is not installed, so no thread is started and nothing
        // is sent.
        if (!api.isWXAppInstalled()) {
            AppToast.showToast("您没有安装微信,无法进行分享！");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = share.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = share.getTitle();
        msg.description = share.getDesc();
        // The message is finished and sent asynchronously, so this method returns before the
        // request reaches WeChat.
        pictureToByteArray(share, activity, "Wechat", msg, api);
    }
    //微信朋友圈分享
    public static void ShareMoments(Share share, Activity activity) {
        IWXAPI api = null;
        if (api == null) {
            // Unlike ShareWechat, this passes the Activity itself rather than its Application as
            // the context.
            api = WXAPIFactory.createWXAPI(activity, Configuration.WX_APP_ID);
            api.registerApp(Configuration.WX_APP_ID);
        }
        if (!api.isWXAppInstalled()) {
            AppToast.showToast("您没有安装微信,无法进行分享！");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = share.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = share.getTitle();
        msg.description = share.getDesc();
        pictureToByteArray(share, activity, "MOMENTS", msg, api);
    }
    public static String buildTransaction(final String type) {
        // Appends the current milliseconds to the type, so "chaosw" at 1234 ms gives "chaosw1234";
        // a null type gives only the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    //分享时，请求网络转bitmap转byte[]
    public static void pictureToByteArray(final Share share, final Activity activity, final String type, final WXMediaMessage msg, final IWXAPI api) {

        // Glide's submit().get() blocks, so loading runs on a new thread, and the request is also
        // sent from that thread once the thumbnail is set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // Integer.MIN_VALUE for both sizes equals Glide's SIZE_ORIGINAL, so the image
                    // is loaded at its full size.
                    bitmap = Glide.with(activity).asBitmap()
                            .load(share.getImg())
                            .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    LogUtils.d(bitmap!=null);
                    if (bitmap != null) {
                        msg.thumbData = BitmpUtils.bmpToByteArray(bitmap, 64);
                    } else {
                        // When Glide returns null, the ic_dot drawable is decoded and compressed
                        // to PNG, and bmpToByteArray recycles it because needRecycle is true.
                        msg.thumbData = bmpToByteArray(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_dot), true);
                    }

                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("chaosw");
                    req.message = msg;
                    // Only "Wechat" and "MOMENTS" set a scene; any other type leaves scene at the
                    // Req default.
                    if ("Wechat".equals(type)) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                    }
                    if ("MOMENTS".equals(type)) {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    }
                    // 调用api接口，发送数据到微信
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from loading or sending lands here. A request is then rebuilt
                    // with the launcher icon as thumbnail and sent with the same scene rules.
                    msg.thumbData = bmpToByteArray(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher), true);
                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("chaosw");
                    req.message = msg;
                    if ("Wechat".equals(type)) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                    }
                    if ("MOMENTS".equals(type)) {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    }
                    // 调用api接口，发送数据到微信
                    api.sendReq(req);
                } finally {
                    // Recycles only the Glide bitmap; by this point any compression of it into
                    // thumbData has already run.
                    if (null != bitmap) {
                        bitmap.recycle();
                    }
                }
            }
        }).start();
    }
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling here works because compress has already written every byte to output. The
        // caller must not use bmp afterwards when needRecycle is true.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
 //腾讯分享结果回调
    @Override
    public void onComplete(Object o) {
        // The QQ SDK calls this with the share result; it is only logged, and nothing is reported
        // back to the caller.
        LogUtils.d("分享完成: " + o.toString());
    }

    @Override
    public void onError(UiError uiError) {
        LogUtils.d("分享出错: " + uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        LogUtils.d("取消分享: 取消分享到QQ好友");
    }
}
