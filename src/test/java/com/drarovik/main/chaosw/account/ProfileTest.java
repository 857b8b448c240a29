/*
 * Robolectric tests of profile changes for a signed-in account, each checked on both the server's
 * Db.User record and the copy UserDaoHelper keeps on the device. modify opens
 * MessageModificationActivity in the mode a test needs. A test fills the form, taps submit, waits
 * for the screen to finish or for a server-side change, then compares fields. The avatar test
 * instead goes through MeActivity: a popup, a gallery result fed back by Robolectric, then an
 * upload whose stored bytes are checked.
 */
package com.drarovik.main.chaosw.account;

import static com.drarovik.main.chaosw.account.Accounts.db;
import static com.drarovik.main.chaosw.account.Accounts.logIn;
import static com.drarovik.main.chaosw.account.Accounts.newMobile;
import static com.drarovik.main.chaosw.account.Accounts.newUser;
import static com.drarovik.main.chaosw.account.Accounts.text;
import static com.drarovik.main.chaosw.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.TestSupport;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.activity.MeActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MessageModificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Db;

/** The profile: avatar upload and each field MessageModificationActivity changes. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The MeActivity.TYPE extra selects which form the screen shows; the tests pass XM, EMAIL,
     * DLMM or SJH.
     */
    private static MessageModificationActivity modify(String type) {
        return Robolectric.buildActivity(MessageModificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageModificationActivity.class)
                        .putExtra(MeActivity.TYPE, type)).setup().get();
    }

    @Test
    public void anAvatarFromTheGalleryIsCompressedAndUploaded() throws Exception {
        Db.User u = logIn(newUser());
        // A real 400x300 PNG in the cache dir stands for the gallery pick. Its size on disk is the
        // baseline the stored upload must be smaller than.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Camera and storage permissions are granted before the avatar tap so that path runs
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        assertEquals(u.mobile, text(me, R.id.tv_phone));
        me.findViewById(R.id.rl_tx).performClick();
        TestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The popup's tv_phone entry is tapped; the next assertion shows it asks for
        // ACTION_GET_CONTENT, the gallery choice.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_phone).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(me).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // receiveResult hands back a file Uri of the PNG, the way a gallery app would answer the
        // pick.
        shadowOf(me).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // head_pic starts empty and the server sets it after the upload. The wait ends once the
        // device holds the same value.
        TestSupport.await(() -> !u.head_pic.isEmpty() && u.head_pic.equals(UserDaoHelper.getUserHeadPic()));
        // The upload is stored under the last path segment of head_pic; for example ".../a/b.jpg"
        // gives the key "b.jpg".
        byte[] stored = db().uploads.get(u.head_pic.substring(u.head_pic.lastIndexOf('/') + 1));
        // The stored bytes must be non-empty yet fewer than the PNG file's, which shows the photo
        // was compressed before upload.
        assertTrue(stored.length > 0 && stored.length < photo.length());
    }

    @Test
    public void theNameIsChangedOnTheServerAndKeptLocally() {
        Db.User u = logIn(newUser());
        MessageModificationActivity a = modify(MeActivity.XM);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_name).getVisibility());
        type(a, R.id.ed_name, "王小明");
        a.findViewById(R.id.bt_name).performClick();
        // Finishing marks a successful save. The new name is then checked on the server record u
        // and on the device.
        TestSupport.await(a::isFinishing);
        assertEquals("王小明", u.real_name);
        assertEquals("王小明", UserDaoHelper.getUserRealName());
    }

    @Test
    public void theEmailIsCheckedThenChanged() {
        Db.User u = logIn(newUser());
        MessageModificationActivity a = modify(MeActivity.EMAIL);
        type(a, R.id.ed_emalil, "not-an-address");
        a.findViewById(R.id.bt_emalil).performClick();
        // A malformed address is refused on the device, so the toast is read at once without
        // awaiting.
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_emalil, "learner@example.com");
        a.findViewById(R.id.bt_emalil).performClick();
        TestSupport.await(a::isFinishing);
        assertEquals("learner@example.com", u.email);
        assertEquals("learner@example.com", UserDaoHelper.getEmail());
    }

    @Test
    public void thePasswordIsChangedWithTheOldOne() {
        Db.User u = logIn(newUser());
        MessageModificationActivity a = modify(MeActivity.DLMM);
        // The old password must match the account's, which this test expects newUser to have set
        // to secret1.
        type(a, R.id.ed_psd_old, "secret1");
        type(a, R.id.ed_psd_new, "secret22");
        type(a, R.id.ed_psd_qr, "secret22");
        a.findViewById(R.id.bt_psd).performClick();
        TestSupport.await(a::isFinishing);
        assertEquals("secret22", u.password);
    }

    @Test
    public void thePhoneIsChangedWithCodesForTheOldAndTheNewNumber() {
        Db.User u = logIn(newUser());
        String old = u.mobile, fresh = newMobile();
        MessageModificationActivity a = modify(MeActivity.SJH);
        assertEquals(old, text(a, R.id.ed_original_mobile));
        // Requesting a code for the current number makes the server store it under the key mobile
        // + "/captcha".
        a.findViewById(R.id.tv_original_code).performClick();
        TestSupport.await(() -> db().smsCodes.containsKey(old + "/captcha"));
        // Picks whichever of 000000 and 111111 differs from the real code, so the guess is always
        // wrong. A real code of 000000 makes it type 111111.
        type(a, R.id.ed_original_code, "000000".equals(db().smsCodes.get(old + "/captcha")) ? "111111" : "000000");
        a.findViewById(R.id.bt_original).performClick();
        TestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.ed_original_code, db().smsCodes.get(old + "/captcha"));
        a.findViewById(R.id.bt_original).performClick();
        // Passing the old-number step swaps panels: ll_new shows and ll_original hides.
        TestSupport.await(() -> a.findViewById(R.id.ll_new).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.ll_original).getVisibility());

        type(a, R.id.ed_new_mobile, fresh);
        a.findViewById(R.id.tv_new_code).performClick();
        TestSupport.await(() -> db().smsCodes.containsKey(fresh + "/captcha"));
        // The new number's code is read from the server the same way, under fresh + "/captcha".
        type(a, R.id.ed_new_code, db().smsCodes.get(fresh + "/captcha"));
        a.findViewById(R.id.bt_new).performClick();
        TestSupport.await(a::isFinishing);
        // The account's mobile changes on the server and on the device.
        assertEquals(fresh, u.mobile);
        assertEquals(fresh, UserDaoHelper.getMobile());
    }
}
