package com.drarovik.main.chaosw.mvp.View.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.custom.CustomViewController;

public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Keeps the start screen up for at least 500 ms before handing off.
        new Handler().postDelayed(() -> {
            CustomViewController.setStartAction(this);
        }, 500);
    }
}
