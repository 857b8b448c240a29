/*
 * Shows the start layout for half a second and then hands control to
 * CustomViewController.setStartAction with this activity.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.custom.CustomViewController;

public class StartActivity extends AppCompatActivity {
    /**
     * Created on the main thread, so the delayed hand-off runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        handler.postDelayed(() -> {
            CustomViewController.setStartAction(this);
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left before the hand-off hands off nothing.
        handler.removeCallbacksAndMessages(null);
    }
}
