/*
 * Opens the database file chaosw.db, keeps one greenDAO session for it, and hands that session out
 * to the app's data code.
 */
package com.drarovik.main.chaosw.db.gen;

import android.content.Context;

import com.drarovik.main.chaosw.db.entity.DaoMaster;
import com.drarovik.main.chaosw.db.entity.DaoSession;

/**
 * The app's greenDAO database; App calls init once.
 */
public class DbHelper {
    private static final String DB_NAME = "chaosw.db";
    private static DbHelper instance;
    private final DaoSession daoSession;

    private DbHelper(Context context) {
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(context, DB_NAME).getWritableDb()).newSession();
    }

    public static synchronized void init(Context context) {
        // Keeps the application context rather than the caller's; a second init replaces the
        // instance with a new session.
        instance = new DbHelper(context.getApplicationContext());
    }

    public static DbHelper getInstance() {
        // Returns null until init has run.
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
