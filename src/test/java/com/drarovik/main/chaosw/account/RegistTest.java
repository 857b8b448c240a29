/*
 * Robolectric tests of RegistActivity's two modes, registering and resetting a password. Both
 * modes need an SMS code from the stub server. requestCode taps the code button, checks that its
 * countdown starts, and reads the code the server stored under mobile/scene. fill then types code
 * and passwords and taps the shared submit button. Results are checked in the server's users and
 * tokens, and in UserDaoHelper.
 */
package com.drarovik.main.chaosw.account;

import static com.drarovik.main.chaosw.account.Accounts.db;
import static com.drarovik.main.chaosw.account.Accounts.newMobile;
import static com.drarovik.main.chaosw.account.Accounts.newUser;
import static com.drarovik.main.chaosw.account.Accounts.text;
import static com.drarovik.main.chaosw.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.TestSupport;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.activity.RegistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;

/** Registering and resetting the password with an SMS code from the server. */
@RunWith(RobolectricTestRunner.class)
public class RegistTest {

    /**
     * The int "type" extra picks the mode: REGIST_TYPE or FORGET_TYPE.
     */
    private static RegistActivity open(int type) {
        return Robolectric.buildActivity(RegistActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class).putExtra("type", type)).setup().get();
    }

    /** Asks for a code on the screen and returns the one the server sent. */
    private static String requestCode(RegistActivity a, String mobile, String scene) {
        type(a, R.id.et_phone, mobile);
        View button = a.findViewById(R.id.btn_code);
        // The code button must be usable first; once tapped it shows a 60-second countdown and is
        // disabled, both at once without awaiting.
        assertTrue(button.isEnabled());
        button.performClick();
        assertEquals("剩余60 秒", text(a, R.id.btn_code));
        assertFalse(button.isEnabled());
        // The server keys codes by mobile and scene, for example mobile + "/register" or mobile +
        // "/forgot".
        TestSupport.await(() -> db().smsCodes.containsKey(mobile + "/" + scene));
        return db().smsCodes.get(mobile + "/" + scene);
    }

    /**
     * The same submit button serves both modes. The second password field is the confirmation
     * compared with the first.
     */
    private static void fill(RegistActivity a, String code, String password, String again) {
        type(a, R.id.et_code, code);
        type(a, R.id.et_password, password);
        type(a, R.id.et_password_true, again);
        a.findViewById(R.id.btn_regist).performClick();
    }

    @Test
    public void registerWithTheSmsCodeCreatesAndLogsInTheLearner() {
        RegistActivity a = open(RegistActivity.REGIST_TYPE);
        String mobile = newMobile();
        fill(a, requestCode(a, mobile, "register"), "secret1", "secret1");
        TestSupport.await(UserDaoHelper::isLogin);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, UserDaoHelper.getMobile());
        // The token saved on the device maps to a server user whose password is the one typed.
        assertEquals("secret1", db().tokens.get(UserDaoHelper.getUserToken()).password);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aWrongCodeOrMismatchedPasswordsRegisterNobody() {
        RegistActivity a = open(RegistActivity.REGIST_TYPE);
        String mobile = newMobile();
        String code = requestCode(a, mobile, "register");
        // Mismatched passwords are refused on the device before the code is sent, so the toast is
        // immediate and the code stays usable for the next attempt.
        fill(a, code, "secret1", "secret2");
        assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
        // Types whichever of 000000 and 111111 is not the real code, so this attempt is always
        // wrong.
        fill(a, code.equals("000000") ? "111111" : "000000", "secret1", "secret1");
        TestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserDaoHelper.isLogin());
        // No server user carries the new mobile, so neither attempt created an account.
        assertFalse(db().users.stream().anyMatch(u -> mobile.equals(u.mobile)));
    }

    @Test
    public void theAgreementBoxGatesRegistering() {
        RegistActivity a = open(RegistActivity.REGIST_TYPE);
        CheckBox agree = a.findViewById(R.id.cb_agreement);
        View regist = a.findViewById(R.id.btn_regist);
        // The box is unchecked first, so the check does not depend on its starting state.
        agree.setChecked(false);
        assertFalse(regist.isEnabled());
        agree.setChecked(true);
        assertTrue(regist.isEnabled());
    }

    @Test
    public void resetPasswordWithTheSmsCodeChangesItOnTheServer() {
        Db.User u = newUser();
        RegistActivity a = open(RegistActivity.FORGET_TYPE);
        // Reset mode hides the agreement row.
        assertEquals(View.GONE, a.findViewById(R.id.ll_agreement).getVisibility());
        fill(a, requestCode(a, u.mobile, "forgot"), "newpass1", "newpass1");
        TestSupport.await(a::isFinishing);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        // u is the server's own record, so its password shows the reset reached the server.
        assertEquals("newpass1", u.password);
    }
}
