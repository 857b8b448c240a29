// Stand-in for azhon AppUpdate 1.x DownloadManager: offers a newer version, downloads the apk over HTTP, opens the installer.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

    private static final String TAG = "AppUpdate";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private static DownloadManager manager;

    private Context context;
    private String apkUrl;
    private String apkName;
    private String downloadPath;
    private boolean showNewerToast;
    private int smallIcon;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private String apkDescription = "";
    private String apkSize = "";
    private String apkVersionName = "";
    private int apkVersionCode = Integer.MIN_VALUE;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadManager() {
    }

    public static DownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new DownloadManager();
        }
        manager.context = context;
        return manager;
    }

    /** The instance made by getInstance(Context), or null before that or after release(). */
    public static DownloadManager getInstance() {
        return manager;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    /** Say so when the installed version is already the newest. */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public DownloadManager setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    /** Offers the update when apkVersionCode is newer than the installed version. */
    public void download() {
        // A missing url, name or path throws here; the library instead logs the error and does not
        // download.
        if (TextUtils.isEmpty(apkUrl) || TextUtils.isEmpty(apkName) || TextUtils.isEmpty(downloadPath)) {
            throw new IllegalArgumentException("apkUrl, apkName and downloadPath must be set");
        }
        if (apkVersionCode > installedVersionCode()) {
            showDialog();
        } else if (showNewerToast) {
            Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    public void release() {
        context = null;
        manager = null;
    }

    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showDialog() {
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(apkSize)) {
            message.append("新版本大小：").append(apkSize).append("M\n");
        }
        message.append(apkDescription == null ? "" : apkDescription);
        final OnButtonClickListener buttons = configuration.getButtonClickListener();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本" + (TextUtils.isEmpty(apkVersionName) ? "" : " v" + apkVersionName))
                .setMessage(message.toString())
                .setCancelable(!configuration.isForcedUpgrade())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (buttons != null) {
                            buttons.onButtonClick(OnButtonClickListener.UPDATE);
                        }
                        startDownload();
                    }
                });
        if (!configuration.isForcedUpgrade()) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (buttons != null) {
                        buttons.onButtonClick(OnButtonClickListener.CANCEL);
                    }
                }
            });
        }
        builder.show();
    }

    /**
     * This stub posts no notification while downloading, whereas the library shows progress in a
     * notification using smallIcon when showNotification is on.
     */
    private void startDownload() {
        final Context appContext = context.getApplicationContext();
        final UpdateConfiguration config = configuration;
        final File apk = new File(downloadPath, apkName);
        final String url = apkUrl;
        final OnDownloadListener listener = config.getOnDownloadListener();
        if (listener != null) {
            listener.start();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, apk, config, listener);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.done(apk);
                            }
                            if (config.isJumpInstallPage()) {
                                install(appContext, apk);
                            }
                        }
                    });
                } catch (final Exception e) {
                    if (config.isEnableLog()) {
                        Log.e(TAG, "download failed: " + url, e);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.error(e);
                            }
                        }
                    });
                }
            }
        }, TAG).start();
    }

    /** GETs url into apk, going on from its current length when breakpoint download is on. */
    private void fetch(String url, File apk, UpdateConfiguration config, final OnDownloadListener listener)
            throws IOException {
        File dir = apk.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long have = config.isBreakpointDownload() && apk.isFile() ? apk.length() : 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        if (have > 0) {
            conn.setRequestProperty("Range", "bytes=" + have + "-");
        }
        try {
            int code = conn.getResponseCode();
            if (code == 416 && have > 0) {
                return; // the file is already complete
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long done = append ? have : 0;
            long length = conn.getContentLengthLong();
            final int max = length < 0 ? -1 : (int) (done + length);
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk, append);
            try {
                byte[] buffer = new byte[8192];
                int read;
                int reported = -1;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    final int progress = (int) done;
                    int percent = max > 0 ? (int) (done * 100 / max) : (int) (done >> 16);
                    if (listener != null && percent != reported) {
                        reported = percent;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.downloading(max, progress);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This stub always gives the installer a file URI, whereas the library uses a FileProvider
        // content URI from Android 7 on.
        intent.setDataAndType(Uri.fromFile(apk), APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
