package com.drarovik.main.chaosw.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.TestSupport;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Db;

/**
 * Account test fixtures: learners of their own on the stand-in server (so changing a password or a
 * number never touches the seeded learner) and typing into the screens.
 */
final class Accounts {
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Accounts() {
    }

    static Db db() {
        return TestSupport.server().db;
    }

    /** A mobile number no learner on the server has yet. */
    static String newMobile() {
        return String.format("139%08d", next.incrementAndGet() % 100000000);
    }

    /** A new learner on the server with the password "secret1". */
    static Db.User newUser() {
        Db.User u = new Db.User();
        u.id = String.valueOf(900000 + next.incrementAndGet() % 100000);
        u.mobile = newMobile();
        u.user_name = u.mobile;
        u.password = "secret1";
        synchronized (db()) {
            db().users.add(u);
        }
        return u;
    }

    /** Logs the learner in through the login screen. */
    static Db.User logIn(Db.User u) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_name_login, u.mobile);
        type(login, R.id.et_pos_login, u.password);
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.await(UserDaoHelper::isLogin);
        return u;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The class of the screen started last. */
    static String lastStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName();
    }

    static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
