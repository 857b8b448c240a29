/*
 * Starts an in-app APK update through the azhon appupdate DownloadManager and reads the app's own
 * version from PackageManager. checkVersion builds an UpdateConfiguration whose listeners only
 * log. It then passes the URL, description, size, the new version code and the installed version
 * name to the DownloadManager singleton and calls download(). The APK is saved as yucai.apk in an
 * AppUpdate folder under external storage, or under the data directory when external storage is
 * missing.
 */
package com.drarovik.main.chaosw.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.R;

import java.io.File;

public class UpdateApp {
    /**
     * The two booleans are passed straight on: showNewerToast to the manager and isForceUpdate to
     * the configuration. versionCode is the new APK's code.
     */
    public static void checkVersion(Activity activity,boolean showNewerToast,boolean isForceUpdate,String url,String updateContent,int versionCode,String apkSize){
        UpdateConfiguration updateConfig = new  UpdateConfiguration()
                .setEnableLog(true)//输出日志
                .setJumpInstallPage(true)//下载完成跳到安装页面
                .setBreakpointDownload(true)//断点续传
                .setShowNotification(true)//显示通知栏进度
                .setForcedUpgrade(isForceUpdate)//设置强制更新
                .setButtonClickListener(new OnButtonClickListener() {
                    @Override
                    public void onButtonClick(int id) {
                    }
                }).setJumpInstallPage(true)
                .setOnDownloadListener(new OnDownloadListener() {
                    @Override
                    public void start() {
                        LogUtils.d("下载开始---");
                    }
                    @Override
                    public void downloading(int progress, int max) {
                    }
                    @Override
                    public void done(File file) {
                        LogUtils.d("下载完成---");
                        LogUtils.d("下载路径："+file.getAbsolutePath().toString());
                    }
                    @Override
                    public void error(Exception e) {
                        LogUtils.d("下载错误---");
                    }
                });
        // download() must come last, after every setter, since it starts the process with the
        // values set so far.
        DownloadManager.getInstance(activity)
                .setApkName("yucai.apk")//文件名
                .setApkUrl(url)//下载url
                .setDownloadPath(getDownloadPath()+"/AppUpdate")
                .setShowNewerToast(showNewerToast)
                .setSmallIcon(R.mipmap.ic_launcher)//显示在通知栏上的图标
                .setConfiguration(updateConfig)//自定义config
                .setApkDescription(updateContent)//自定义升级对话框更新内容
                .setApkSize(apkSize)//安装包大小
                .setApkVersionName(getVersionName(activity))
                .setApkVersionCode(versionCode)//apk新版本的versionCode
                .download();
    }
    public static  String getDownloadPath() {
        File appDir = Environment.getExternalStorageDirectory();
        // Falls back to Environment.getDataDirectory when there is no external storage directory
        // or it does not exist.
        if (appDir == null || !appDir.exists()) {
            LogUtils.d("createPath:未检测到SD卡,将使用内部存储! ");
            appDir = Environment.getDataDirectory();
        }
        return appDir.getPath();
    }
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo.versionName;
    }
    /**
     * Both version getters read their field from getPackageInfo.
     */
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
            // Looks up this app's own package, found through the context's package name.
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

        } catch (Exception e) {
            // Any exception, including a package that is not found, is printed and pi stays null.
            e.printStackTrace();
        }

        return pi;
    }
}
