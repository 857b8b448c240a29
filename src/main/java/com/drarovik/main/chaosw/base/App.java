package com.drarovik.main.chaosw.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.drarovik.main.chaosw.config.Configuration;
import com.drarovik.main.chaosw.db.gen.DbHelper;
import com.tencent.tauth.Tencent;

/**
 * The application: sets up what the rest of the app reads through static helpers (utilcode, the
 * app context of the preferences and toasts, the greenDAO database, the QQ share service).
 */
public class App extends Application {
    public static Tencent mTencent;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
        DbHelper.init(this);
        mTencent = Tencent.createInstance(Configuration.QQ_APP_ID, this);
    }

    public static Context getContext() {
        return context;
    }
}
