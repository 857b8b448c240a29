package com.drarovik.main.chaosw.base;

import android.app.Application;

/**
 * The application: sets up what the rest of the app reads through static helpers.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
