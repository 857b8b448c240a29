package com.drarovik.main.chaosw.config;

import android.os.Environment;

/**
 * Settings of the app: where its server is, the debug switch, the share ids and the offline folder.
 */
public class Configuration {
    /**
     * Base URL of the app's server, ending in "/". A setting (system property "chaosw.server"); it
     * points at this machine, where the stand-in server listens.
     */
    public static final String DOMAIN_NAME = System.getProperty("chaosw.server", "http://127.0.0.1:8900/");
    /**
     * Debug switch: request logging, player logs and LogUtil output.
     */
    public static final boolean LOGCAT = Boolean.getBoolean("chaosw.logcat");
    /**
     * WeChat and QQ application ids of the share SDKs (settings).
     */
    public static final String WX_APP_ID = System.getProperty("chaosw.wx_app_id", "wx0000000000000000");
    public static final String QQ_APP_ID = System.getProperty("chaosw.qq_app_id", "0000000000");
    /**
     * Folder of the offline papers cache.
     */
    public static final String PATH_OFFLINE = Environment.getExternalStorageDirectory().getPath() + "/chaosw/offline";
}
