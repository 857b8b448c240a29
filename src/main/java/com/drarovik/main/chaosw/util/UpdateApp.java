package com.drarovik.main.chaosw.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.azhon.appupdate.b.a;
import com.azhon.appupdate.d.b;
import com.blankj.utilcode.util.g;
import com.drarovik.main.chaosw.R;

import java.io.File;

public class UpdateApp {
    public static void checkVersion(Activity activity,boolean notification,boolean isForceUpdate,String url,String updateContent,int versionCode,String titile){
        a updateConfig = new  a()
                .b(true)//使用内置下载
                .c(true)//显示通知栏进度
                .a(true)//在通知栏上点击安装
                .d(true)//弹出的下载对话框
                .e(isForceUpdate)//设置强制更新
                .a(new com.azhon.appupdate.d.a() {
                    @Override
                    public void a(int i) {
                    }
                }).c(true)
                .a(new b() {
                    @Override
                    public void a() {
                        g.a("下载开始---");
                    }
                    @Override
                    public void a(int progress, int max) {
                    }
                    @Override
                    public void a(File file) {
                        g.a("下载完成---");
                        g.a("下载路径："+file.getAbsolutePath().toString());
                    }
                    @Override
                    public void a(Exception e) {
                        g.a("下载错误---");
                    }
                });
        com.azhon.appupdate.e.a.a(activity)
                .b("yucai.apk")//文件名
                .a(url)//下载url
                .c(getDownloadPath()+"/AppUpdate")
                .a(notification)
                .b(R.mipmap.ic_launcher)//显示在通知栏上的图标
                .a(updateConfig)//自定义config
                .e(updateContent)//自定义升级对话框更新内容
                .f(titile)//自定义对话框标题
                .d(getVersionName(activity))
                .a(versionCode)//apk新版本的versionCode
                .j();
    }
    public static  String getDownloadPath() {
        File appDir = Environment.getExternalStorageDirectory();
        if (appDir == null || !appDir.exists()) {
            g.a("createPath:未检测到SD卡,将使用内部存储! ");
            appDir = Environment.getDataDirectory();
        }
        return appDir.getPath();
    }
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo.versionName;
    }
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo.versionCode;
    }
    /**
     * 获取当前应用的包信息，失败时返回null
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

        } catch (Exception e) {
            com.google.a.a.a.a.a.a.a(e);
        }

        return pi;
    }
}
