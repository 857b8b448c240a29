/*
 * Robolectric tests of the agreement list and of SignDetailsAgreementActivity, run against the
 * stub server for one signed-in learner. setUp and tearDown empty the server's agreementLogs, and
 * the server then makes them afresh, unsigned. Each test therefore sees the one log for course
 * 101. row waits until the list has drawn that log. open taps a row button, checks the title extra
 * the tap sends, and starts the detail screen from the same intent. Tests then act on the screen
 * and read the outcome from the server's log entry.
 */
package com.drarovik.main.chaosw.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.TestSupport;
import com.drarovik.main.chaosw.mvp.View.activity.MyAgreementActivity;
import com.drarovik.main.chaosw.mvp.View.activity.SignDetailsAgreementActivity;
import com.drarovik.main.chaosw.mvp.View.adapter.MyAgreementAdapter;
import com.drarovik.main.chaosw.mvp.model.MyAgreement;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import stubserver.StubServer;

/** My agreements: the list, signing one and viewing it signed, applying to re-study with a date and a photo. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
    /** A 1x1 PNG, the photo of the exam result. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    /**
     * Kept so tearDown can reach the same server's data.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // The logs are cleared before login so that the list loads freshly made, unsigned
        // agreements.
        server = TestSupport.server();
        server.db.agreementLogs.clear();
        TestSupport.login();
    }

    /** The server makes the agreements afresh, unsigned, for the other screens' tests. */
    @After
    public void tearDown() {
        server.db.agreementLogs.clear();
    }

    /** The agreement list with its one row (course 101's agreement) shown. */
    private View row(MyAgreementActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_my_agreement);
        // Waits for exactly one child whose title view is bound, not merely for a child to exist.
        TestSupport.await(() -> rv.getChildCount() == 1 && rv.getChildAt(0).findViewById(R.id.tv_title_ten8) != null);
        return rv.getChildAt(0);
    }

    /**
     * Reads a TextView's text from the activity's decor view; the View overload below serves list
     * rows and view holders.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the row's button and opens the agreement screen it starts. */
    private SignDetailsAgreementActivity open(MyAgreementActivity a, int button, String title) {
        row(a).findViewById(button).performClick();
        // getNextStartedActivity consumes the intent. Its title extra shows which action the
        // button chose.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(title, next.getStringExtra("title"));
        // The detail screen is built from the very intent the row started, so it gets the same
        // extras.
        SignDetailsAgreementActivity s = Robolectric.buildActivity(SignDetailsAgreementActivity.class, next).setup().get();
        // The heading comes from the server, so waiting for it ensures the screen has loaded.
        TestSupport.await(() -> "学员学习协议".equals(text(s, R.id.tv_bt)));
        return s;
    }

    private Db.AgreementLog log() {
        // Only one log exists after setUp, so index 0 is the log behind the row.
        return server.db.agreementLogs.get(0);
    }

    @Test
    public void listShowsTheAgreementOfAPaidCourse() {
        MyAgreementActivity a = Robolectric.buildActivity(MyAgreementActivity.class).setup().get();
        View row = row(a);
        assertEquals("学员学习协议", text(row, R.id.tv_title_ten8));
        // deadline is in seconds, so it is multiplied by 1000 for Date's milliseconds; 1,000 s
        // becomes 1,000,000 ms.
        String deadline = new SimpleDateFormat("yyyy-MM-dd").format(new Date(server.db.order("S2024000001").deadline * 1000));
        assertEquals("有效期至：" + deadline, text(row, R.id.tv_validity_ten8));
        // An unsigned agreement shows no second button.
        assertEquals(View.GONE, row.findViewById(R.id.bt2_ite8).getVisibility());
        row.findViewById(R.id.bt1_ite8).performClick();
        // The row button passes the log id as a string extra.
        assertEquals(String.valueOf(log().id), shadowOf(a).getNextStartedActivity().getStringExtra("agreement_log_id"));
    }

    @Test
    public void signingAnAgreementThenViewingItShowsTheSigner() {
        SignDetailsAgreementActivity s = open(Robolectric.buildActivity(MyAgreementActivity.class).setup().get(), R.id.bt1_ite8, "签署协议");
        // ll_wqs is the unsigned panel, shown with the input fields.
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_wqs).getVisibility());
        assertEquals("购买套餐: 建设工程经济精讲班", text(s, R.id.tv_tc));
        ((EditText) s.findViewById(R.id.etw_name)).setText("李四");
        ((EditText) s.findViewById(R.id.etw_phone)).setText("13900000000");
        ((EditText) s.findViewById(R.id.etw_card)).setText("110101199001011234");
        s.findViewById(R.id.tvw).performClick();
        TestSupport.await(s::isFinishing);
        assertEquals("签署成功", ShadowToast.getTextOfLatestToast());
        // The server log records the signature.
        assertEquals(1, log().is_sign);

        MyAgreementActivity list = Robolectric.buildActivity(MyAgreementActivity.class).setup().get();
        // After signing, a fresh list shows the second button with its re-study label.
        assertEquals("申请重学", text(row(list), R.id.bt2_ite8));
        SignDetailsAgreementActivity view = open(list, R.id.bt1_ite8, "协议详情");
        // For a signed agreement ll_yqs shows, ll_wqs hides, and the fields show what was signed.
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_yqs).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ll_wqs).getVisibility());
        assertEquals("李四", text(view, R.id.ety_name));
        assertEquals("13900000000", text(view, R.id.ety_phone));
        assertEquals("110101199001011234", text(view, R.id.ety_card));
        assertEquals("建设工程经济精讲班", text(view, R.id.ety_package));
    }

    @Test
    public void signingWithAnEmptyNameIsRefused() {
        SignDetailsAgreementActivity s = open(Robolectric.buildActivity(MyAgreementActivity.class).setup().get(), R.id.bt1_ite8, "签署协议");
        ((EditText) s.findViewById(R.id.etw_phone)).setText("13900000000");
        ((EditText) s.findViewById(R.id.etw_card)).setText("110101199001011234");
        s.findViewById(R.id.tvw).performClick();
        // The toast is posted to the main looper, so the looper is idled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填入真实名字", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
        assertEquals(0, log().is_sign);
    }

    @Test
    public void applyingToReStudySendsTheExamDateAndThePhoto() throws IOException {
        // Loading the list first makes the server create the log; log() would find nothing before
        // that.
        row(Robolectric.buildActivity(MyAgreementActivity.class).setup().get());
        Db.AgreementLog log = log();
        // The log is marked signed and eligible directly on the server, skipping the signing
        // screens.
        log.is_sign = 1;
        log.is_relearn_qualification = 1;
        log.realname = "李四";
        log.sign_time = "1717200000";
        SignDetailsAgreementActivity s = open(Robolectric.buildActivity(MyAgreementActivity.class).setup().get(), R.id.bt2_ite8, "申请重学");
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_cs).getVisibility());
        assertEquals("李四", text(s, R.id.ecs_name));

        s.findViewById(R.id.ecs_test).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 5 is the sixth month and the label shows 6.
        picker.updateDate(2027, 5, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2027年6月20号", text(s, R.id.ecs_test));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        s.findViewById(R.id.iv0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's tv_phone entry is the gallery choice, as the ACTION_GET_CONTENT check below
        // shows.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_phone).performClick();
        Intent pick = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(s.getCacheDir(), "result.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The 1x1 PNG is written out as a file so it can be returned as the picked photo.
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The photo is loaded asynchronously; iv1 has a drawable once it has been read.
        TestSupport.await(() -> ((ImageView) s.findViewById(R.id.iv1)).getDrawable() != null);

        s.findViewById(R.id.tvcs).performClick();
        TestSupport.await(s::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, log.is_relearn);
        // exam_time is the picked day's local midnight in seconds, as a string:
        // GregorianCalendar's millis divided by 1000.
        assertEquals(String.valueOf(new GregorianCalendar(2027, 5, 20).getTimeInMillis() / 1000), log.exam_time);
        assertNotNull(log.exam_image);
        assertTrue(log.exam_image.length > 0);
    }

    @Test
    public void aRecycledRowShowsNoRelearnButtonForAnUnsignedAgreement() {
        Gson gson = new Gson();
        // The adapter is tested directly without the server. Gson's lenient parsing accepts the
        // unquoted keys and single-quoted strings.
        MyAgreementAdapter adapter = new MyAgreementAdapter(RuntimeEnvironment.getApplication(), R.layout.couse_iten8, Arrays.asList(
                gson.fromJson("{id:1,title:'A',is_sign:1,is_relearn_qualification:1,is_relearn:1}", MyAgreement.ListBean.class),
                gson.fromJson("{id:2,title:'B',is_sign:0,is_relearn_qualification:1,is_relearn:0}", MyAgreement.ListBean.class)));
        // One holder is bound twice to mimic recycling. The unsigned second row must hide bt2
        // instead of keeping the first row's label.
        ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("正在审核", text(row.itemView, R.id.bt2_ite8));
        adapter.bindViewHolder(row, 1);
        assertEquals(View.GONE, row.getView(R.id.bt2_ite8).getVisibility());
    }
}
