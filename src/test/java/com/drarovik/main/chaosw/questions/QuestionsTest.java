/*
 * Drives the question screens through Robolectric against the stub server, which is fetched fresh
 * for each test. Each test builds activities, taps views and waits with TestSupport.await for the
 * asynchronous results. It then checks both the screens and the server's Db, where new asks and
 * uploaded bytes land. Helpers read back the newest ask, replay the last intent the app started,
 * tap a named row of a popup picker, and find a question's row in either page of my questions. The
 * tests rely on data the server already holds, such as lessons 1001 and 1002 and one answered and
 * one unanswered question of the logged-in user.
 */
package com.drarovik.main.chaosw.questions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.TestSupport;
import com.drarovik.main.chaosw.mvp.View.activity.AskQuestionsActivity;
import com.drarovik.main.chaosw.mvp.View.activity.ImageDetailsActivity;
import com.drarovik.main.chaosw.mvp.View.activity.ReplyDetailsActivity;
import com.drarovik.main.chaosw.mvp.View.activity.SubmitActivity;
import com.drarovik.main.chaosw.mvp.View.activity.SubmitDealtsActivity;
import com.drarovik.main.chaosw.mvp.View.adapter.AnswersAdapter;
import com.drarovik.main.chaosw.mvp.model.MyAskanswer;
import com.drarovik.main.chaosw.util.photoview.PhotoView;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import stubserver.Db;
import stubserver.StubServer;

/**
 * Asking a question (from a lesson with a photo, from my questions with the pickers) and reading
 * my questions, unanswered and answered.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
    /**
     * Set in setUp for each test; its db is read directly to count asks and look up uploads.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // The server is obtained before login runs, so every test starts signed in against this
        // server.
        server = TestSupport.server();
        TestSupport.login();
    }

    /**
     * Reads the ask appended last, so it is only meaningful after a submission has added one; with
     * an empty list the index would be -1.
     */
    private Db.Ask lastAsk() {
        return server.db.asks.get(server.db.asks.size() - 1);
    }

    /**
     * getNextStartedActivity takes the intent off the application's queue, so each call yields the
     * next started screen, or null when none is left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void askWithPhotoWhilePlaying() throws Exception {
        // Both permissions are granted up front so the photo flow is not held at a runtime
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Type 0 with a lesson id is the asking-while-playing entry; the next assertion checks
        // that it hides the class and lesson pickers.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AskQuestionsActivity.class)
                .putExtra("id", "101").putExtra("lesson_id", "1001").putExtra("type", 0);
        AskQuestionsActivity a = Robolectric.buildActivity(AskQuestionsActivity.class, start).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.linearlayout).getVisibility());

        // Tapping the first photo slot opens a popup asynchronously, so the test waits until one
        // exists before reading it.
        a.findViewById(R.id.imageView0).performClick();
        TestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // This popup option must start a GET_CONTENT request for a result, which is caught instead
        // of being shown.
        popup.getContentView().findViewById(R.id.tv_phone).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // A real PNG file is written so the activity can read bytes from the returned Uri, as it
        // would from a gallery pick.
        File photo = new File(a.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), PNG);
        // The result is delivered through the pending request's intent, so it reaches the
        // activity's result handler with RESULT_OK.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // imageView1 turning visible is the sign that the picked photo was taken in.
        TestSupport.await(() -> a.findViewById(R.id.imageView1).getVisibility() == View.VISIBLE);

        // Counting first keeps the check relative to whatever the server already holds.
        int before = server.db.asks.size();
        ((EditText) a.findViewById(R.id.et_ask)).setText("复利的公式怎么记？");
        a.findViewById(R.id.bt_ask).performClick();
        // The activity finishes only after a successful submission, so waiting on isFinishing
        // waits for the server round trip.
        TestSupport.await(a::isFinishing);
        assertEquals(before + 1, server.db.asks.size());
        Db.Ask ask = lastAsk();
        assertEquals("复利的公式怎么记？", ask.content);
        // The lesson id arrives as the string extra "1001" and must be stored as the number 1001.
        assertEquals(1001, ask.lesson_id);
        assertEquals(1, ask.images.size());
        // Stored image paths carry an "up/" prefix; stripping it gives the upload key, so
        // "up/x.png" looks up "x.png", and the bytes must equal the PNG sent.
        assertArrayEquals(PNG, server.db.uploads.get(ask.images.get(0).substring("up/".length())));
    }

    @Test
    public void askWithoutPhotoFromMyQuestions() {
        // Reaching the ask screen through my questions checks the intent SubmitActivity builds,
        // which must leave the pickers visible.
        SubmitActivity submit = Robolectric.buildActivity(SubmitActivity.class).setup().get();
        submit.findViewById(R.id.tv_tw).performClick();
        Intent start = nextStarted();
        AskQuestionsActivity a = Robolectric.buildActivity(AskQuestionsActivity.class, start).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearlayout).getVisibility());
        // The presenter's class list must be loaded before the pickers are tapped, since pick
        // reads the popup rows.
        TestSupport.await(() -> a.getMvpPresenter().classes.size() > 0);

        int before = server.db.asks.size();
        // An empty question must be rejected with a toast and no new ask.
        a.findViewById(R.id.bt_ask).performClick();
        TestSupport.await(() -> "请填写提问内容".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) a.findViewById(R.id.et_ask)).setText("财务分析这一讲考哪些？");
        // The class is picked before its lesson; the resulting ask must carry lesson 1002.
        a.findViewById(R.id.sp_test).performClick();
        pick("建设工程经济精讲班");
        a.findViewById(R.id.sp_subject).performClick();
        pick("第二讲 财务分析");
        a.findViewById(R.id.bt_ask).performClick();
        TestSupport.await(a::isFinishing);
        assertEquals(before + 1, server.db.asks.size());
        assertEquals(1002, lastAsk().lesson_id);
        assertTrue(lastAsk().images.isEmpty());
    }

    /** With the pickers shown, a given class and lesson are preselected; without a lesson one must be picked. */
    @Test
    public void pickersPreselectTheGivenLessonOrAskForOne() {
        // Type 1 shows the pickers; with id and lesson extras they start filled in and the
        // presenter holds the lesson id.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AskQuestionsActivity.class)
                .putExtra("id", "101").putExtra("lesson_id", "1002").putExtra("type", 1);
        AskQuestionsActivity a = Robolectric.buildActivity(AskQuestionsActivity.class, start).setup().get();
        TestSupport.await(() -> a.getMvpPresenter().classes.size() > 0);
        assertEquals("建设工程经济精讲班", ((SuperTextView) a.findViewById(R.id.sp_test)).getCenterString());
        assertEquals("第二讲 财务分析", ((SuperTextView) a.findViewById(R.id.sp_subject)).getCenterString());
        assertEquals("1002", a.getMvpPresenter().lesson_id);

        // Only the type is given here, so no class is chosen.
        Intent noLesson = new Intent(RuntimeEnvironment.getApplication(), AskQuestionsActivity.class).putExtra("type", 1);
        AskQuestionsActivity b = Robolectric.buildActivity(AskQuestionsActivity.class, noLesson).setup().get();
        int before = server.db.asks.size();
        ((EditText) b.findViewById(R.id.et_ask)).setText("财务分析这一讲考哪些？");
        b.findViewById(R.id.bt_ask).performClick();
        // Even with text entered, a missing class stops the submission with a toast, and the ask
        // count stays the same.
        TestSupport.await(() -> "请选择班级".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.db.asks.size());
    }

    /** Taps the row of the picker that is showing which reads this name. */
    private static void pick(String name) {
        // Assumes the latest popup's content view is the picker's ListView itself.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convert view builds each row on demand, so rows not laid out are
            // still searched.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                // The position is passed as both position and id.
                list.performItemClick(row, i, i);
                return;
            }
        }
        // Reaching here means no row's tv_name matched exactly.
        throw new AssertionError("no " + name + " in the picker");
    }

    /**
     * Tab 0 lists unanswered questions and tab 1 answered ones, as the tests below use them.
     */
    private static SubmitActivity openMyQuestions(int tab) {
        SubmitActivity a = Robolectric.buildActivity(SubmitActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(tab);
        return a;
    }

    /** The row of my questions (either tab) showing this question. */
    private static View rowWith(Activity a, String question) {
        // A one-element array lets the lambda record a match, since captured locals must be
        // effectively final; a later match overwrites an earlier one.
        View[] found = new View[1];
        TestSupport.await(() -> {
            ViewPager pager = a.findViewById(R.id.viewpager);
            for (int p = 0; p < pager.getChildCount(); p++) {
                RecyclerView rv = pager.getChildAt(p).findViewById(R.id.rv);
                for (int i = 0; i < rv.getChildCount(); i++) {
                    TextView q = rv.getChildAt(i).findViewById(R.id.tv_wd_query);
                    // Only laid-out RecyclerView children are seen; endsWith allows for a prefix
                    // before the question, such as the "Q:" shown in the detail screen.
                    if (q != null && q.getText().toString().endsWith(question)) found[0] = rv.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void unansweredQuestionListedAndOpened() {
        SubmitActivity a = openMyQuestions(0);
        View row = rowWith(a, "财务分析这一讲有讲义吗？");
        // An unanswered row hides its answer block and shows one attached image.
        assertEquals(View.GONE, row.findViewById(R.id.yd_ll).getVisibility());
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.rc)).getAdapter().getItemCount());
        row.performClick();
        // The detail screen is built from the intent the row tap started.
        SubmitDealtsActivity d = Robolectric.buildActivity(SubmitDealtsActivity.class, nextStarted()).setup().get();
        assertEquals("Q:财务分析这一讲有讲义吗？", ((TextView) d.findViewById(R.id.tv_wd_query)).getText().toString());
        assertEquals("第二讲 财务分析", ((TextView) d.findViewById(R.id.tv_wd_query_title)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.yd_ll).getVisibility());
        // its photo opens zoomed in a popup, which closes again
        TestSupport.await(() -> ((RecyclerView) d.findViewById(R.id.rc)).getChildCount() == 1);
        ((RecyclerView) d.findViewById(R.id.rc)).getChildAt(0).performClick();
        // Tapping the photo cell must show a popup holding a PhotoView, and its rl_gb view must
        // dismiss it.
        PopupWindow zoom = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(zoom.isShowing() && zoom.getContentView().findViewById(R.id.photoView) instanceof PhotoView);
        zoom.getContentView().findViewById(R.id.rl_gb).performClick();
        assertTrue(!zoom.isShowing());
    }

    @Test
    public void imageAndReplyDetailsOpenWithTheirLayouts() {
        // Opening with no extras must still inflate and show each screen's main view.
        assertTrue(Robolectric.buildActivity(ImageDetailsActivity.class).setup().get().findViewById(R.id.iv).isShown());
        assertTrue(Robolectric.buildActivity(ReplyDetailsActivity.class).setup().get().findViewById(R.id.mb).isShown());
    }

    @Test
    public void answeredQuestionShowsItsAnswer() {
        SubmitActivity a = openMyQuestions(1);
        View row = rowWith(a, "复利和单利的区别是什么？");
        // The answered tab's row shows the answer text with its "A：" prefix.
        assertEquals("A：复利是利滚利，单利只按本金计息。", ((TextView) row.findViewById(R.id.tv_answer)).getText().toString());
        row.performClick();
        SubmitDealtsActivity d = Robolectric.buildActivity(SubmitDealtsActivity.class, nextStarted()).setup().get();
        assertEquals(View.VISIBLE, d.findViewById(R.id.yd_ll).getVisibility());
        assertEquals("A：复利是利滚利，单利只按本金计息。", ((TextView) d.findViewById(R.id.tv_answer)).getText().toString());
        assertEquals("2024-06-10 10:00:00", ((TextView) d.findViewById(R.id.tv_answer_time)).getText().toString());
    }

    @Test
    public void aRecycledQuestionRowShowsItsAnswer() {
        // Gson's default parsing accepts the unquoted names and single-quoted strings used below.
        Gson gson = new Gson();
        AnswersAdapter adapter = new AnswersAdapter(RuntimeEnvironment.getApplication(), R.layout.answers_iten1, Arrays.asList(
                gson.fromJson("{content:'Q1',lesson:{name:'第一讲'},images:[],answers:[]}", MyAskanswer.ListBean.class),
                gson.fromJson("{content:'Q2',lesson:{name:'第二讲'},images:[],answers:[{content:'A2'}]}", MyAskanswer.ListBean.class)));
        // One holder is bound to both items in turn, as a recycled row would be, so a bind that
        // leaves the answer block hidden from the unanswered item would fail.
        ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals(View.GONE, row.getView(R.id.yd_ll).getVisibility());
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.getView(R.id.yd_ll).getVisibility());
        // The JSON answer has no name, so the prefix before the colon comes from the adapter,
        // joined to the content A2.
        assertEquals("李明：A2", ((TextView) row.getView(R.id.tv_answer)).getText().toString());
    }
}
