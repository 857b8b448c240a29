/*
 * Robolectric tests of signing in and out, run against the stub server's data that Accounts.db()
 * exposes. Each test makes an account with newUser and may sign it in with logIn. It then checks
 * both sides: the session UserDaoHelper keeps on the device, and the token map on the server.
 * Checks the app settles on its own are asserted right after the click. Steps that go to the
 * server are followed by TestSupport.await on a condition, because their replies land later.
 */
package com.drarovik.main.chaosw.account;

import static com.drarovik.main.chaosw.account.Accounts.db;
import static com.drarovik.main.chaosw.account.Accounts.lastStarted;
import static com.drarovik.main.chaosw.account.Accounts.logIn;
import static com.drarovik.main.chaosw.account.Accounts.newUser;
import static com.drarovik.main.chaosw.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.TestSupport;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.activity.LoginActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MeActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MessageModificationActivity;
import com.drarovik.main.chaosw.mvp.View.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;

/** Logging in and out: the login screen, its gate, the Mine tab's logout and a 501 answer. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void logInStoresTheLearnerWithTheServersToken() {
        // assertSame rather than assertEquals: the token the app saved must look up the very
        // Db.User object that logIn returned, not an equal copy.
        Db.User u = logIn(newUser());
        assertSame(u, db().tokens.get(UserDaoHelper.getUserToken()));
        assertEquals(u.mobile, UserDaoHelper.getMobile());
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordKeepsTheLearnerOut() {
        // There is no logIn here, so the screen starts with no session and isLogin can be checked
        // as still false at the end.
        Db.User u = newUser();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_name_login, u.mobile);
        // The password field is still empty, so the refusal comes without a request and its toast
        // can be read at once.
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_pos_login, "wrong-password");
        a.findViewById(R.id.btn_login).performClick();
        // A wrong password is only refused by the server, so its toast comes later and has to be
        // awaited.
        TestSupport.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserDaoHelper.isLogin());
        // After a failed login the screen stays open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void theShowPasswordBoxAppearsWithAPasswordAndRevealsIt() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CheckBox show = a.findViewById(R.id.cb_show_pwd);
        EditText pwd = a.findViewById(R.id.et_pos_login);
        // The show-password box is hidden while the field is empty and shows once it holds text.
        assertEquals(View.GONE, show.getVisibility());
        pwd.setText("secret1");
        assertEquals(View.VISIBLE, show.getVisibility());
        show.setChecked(true);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        show.setChecked(false);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void aScreenThatNeedsALoginSendsALoggedOutLearnerToLogInAndBackLeavesIt() {
        // With no session, MeActivity closes itself and starts LoginActivity; lastStarted is
        // compared with that class's name.
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        assertTrue(me.isFinishing());
        assertEquals(LoginActivity.class.getName(), lastStarted());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Pressing back on the login screen finishes it.
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void logOutOnTheMineTabEndsTheSessionOnBothSides() {
        logIn(newUser());
        // The token is read before logout, because logout clears it on the device and the
        // server-side check below still needs it.
        String token = UserDaoHelper.getUserToken();
        // A bare AppCompatActivity hosts MineFragment. commitNow attaches it synchronously, so
        // getView is ready on the next lines.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        View logout = mine.getView().findViewById(R.id.bt_outlogin);
        // The logout button is expected to be visible because logIn made a session above.
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        TestSupport.await(() -> !UserDaoHelper.isLogin());
        // The server must also have dropped the token, not only the device.
        assertNull(db().tokens.get(token));
        assertEquals(LoginActivity.class.getName(), lastStarted());
    }

    @Test
    public void a501AnswerLogsTheLearnerOut() {
        logIn(newUser());
        // The token is removed on the server only, so the app still holds a token the server no
        // longer knows and its next request is refused.
        db().tokens.remove(UserDaoHelper.getUserToken());
        // The name form (MeActivity.XM) is used here only to send a request that carries the
        // token.
        MessageModificationActivity a = Robolectric.buildActivity(MessageModificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageModificationActivity.class)
                        .putExtra(MeActivity.TYPE, MeActivity.XM)).setup().get();
        type(a, R.id.ed_name, "王小明");
        a.findViewById(R.id.bt_name).performClick();
        TestSupport.await(() -> !UserDaoHelper.isLogin());
        assertEquals("账号已在异地登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), lastStarted());
    }
}
