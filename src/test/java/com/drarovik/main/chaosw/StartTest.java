/*
 * Checks where StartActivity leads by building it, running 500 ms of looper time, and reading the
 * next started activity. The second test stores an exam first, so the start screen takes the other
 * branch.
 */
package com.drarovik.main.chaosw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.View.activity.SelectEaxmActivity;
import com.drarovik.main.chaosw.mvp.View.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The start screen hands on after its 500 ms: to the exam choice on a first run, to the main
 * screen once an exam is chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent startAndWait() {
        // setup takes the activity through create, start and resume.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Requires that the start screen finishes itself, not just that it starts the next one.
        assertTrue(controller.get().isFinishing());
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesToExamChoice() {
        assertEquals(SelectEaxmActivity.class.getName(), startAndWait().getComponent().getClassName());
    }

    @Test
    public void chosenExamGoesToMainScreen() {
        // Stored before the activity is built, so the value is in place whenever the start screen
        // reads it.
        UserDaoHelper.savaExam("11", "一级建造师");
        assertEquals(MainActivity.class.getName(), startAndWait().getComponent().getClassName());
    }
}
