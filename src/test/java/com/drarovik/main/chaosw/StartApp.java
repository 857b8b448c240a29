/*
 * Walks the app's first screens under Robolectric. It starts StartActivity, lets the main looper
 * and the server replies settle, prints the visible texts, then builds whichever activity was
 * started next and repeats. The walk stops after five screens, or earlier when a screen starts
 * nothing.
 */
package com.drarovik.main.chaosw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarovik.main.chaosw.mvp.View.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app under Robolectric, its host, with the stand-in server running: StartActivity, then
 * each screen it hands on to, printing each screen's activity and the texts it shows. Not part of
 * the test suite: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Starts the server on the port of Configuration.DOMAIN_NAME before any screen sends
        // requests.
        TestSupport.server();
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            // Advances virtual time by 500 ms so delayed posts, such as the start screen's timed
            // hand-on, fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // About two seconds of real time in 100 ms steps. The looper is idled after each step
            // so that results posted back from other threads are delivered.
            for (int wait = 0; wait < 20; wait++) {
                // lets the screen's requests to the server come back
                sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            StringBuilder texts = new StringBuilder();
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("screen: " + activity.getClass().getSimpleName() + "\n  texts:" + texts);
            // Reads only the intents this activity started. A screen that started nothing ends the
            // walk.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            // The intent is passed along so the next screen sees its extras. The previous activity
            // is left as it is, not destroyed.
            activity = Robolectric.buildActivity(classOf(next), next).setup().get();
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first, so the texts come out in view-tree order. A hidden or gone group skips its
     * whole subtree, and buttons and edit fields count because they are TextViews.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
