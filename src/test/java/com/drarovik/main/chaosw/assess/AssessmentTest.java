/*
 * Robolectric tests of the assessment screens against the stub server for learner "1". A test
 * opens MeasurementActivity, which waits for exams and picks the first exam and subject. Tapping
 * an assessment button sets TopicClient's mode and starts TopicActivity. submit then runs that
 * screen and returns the TopicResultActivity intent. The server's records list gains one entry per
 * submission, and its type tells which assessment ran. setUp remembers the list's size and resets
 * first_evaluation; tearDown drops the new records and resets the flag again. Assessment changes
 * shared server state, so later tests depend on this cleanup.
 */
package com.drarovik.main.chaosw.assess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.TestSupport;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MeasurementActivity;
import com.drarovik.main.chaosw.mvp.View.activity.PhaseMeasurementActivity;
import com.drarovik.main.chaosw.mvp.View.activity.ReviewHistoryActivity;
import com.drarovik.main.chaosw.net.HttpClient;
import com.drarovik.main.chaosw.net.NetWorkUtIl;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.topic.TopicResultActivity;

import com.google.gson.Gson;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.Db;
import stubserver.StubServer;

/** First, full and staged assessments from the choice of exam and subject to their results, abandoning the first, and the history. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTest {
    /**
     * The server whose records and user "1" the setup and cleanup reset.
     */
    private StubServer server;
    /**
     * Where this test's records start in the server's list; tearDown removes everything from here
     * on.
     */
    private int recordsBefore;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // With first_evaluation false the learning tab treats the learner as not yet assessed.
        server.db.user("1").first_evaluation = false;
        recordsBefore = server.db.records.size();
        TestSupport.login();
    }

    /** The assessments made here go again, and the learner is back to not assessed, for the other screens' tests. */
    @After
    public void tearDown() {
        // subList(...).clear() removes only the entries appended during the test and keeps earlier
        // ones.
        server.db.records.subList(recordsBefore, server.db.records.size()).clear();
        server.db.user("1").first_evaluation = false;
    }

    /** The assessment screen of the given type, with exam 一级建造师 and its first subject picked. */
    static MeasurementActivity open(int type) {
        return open(new Intent(RuntimeEnvironment.getApplication(), MeasurementActivity.class).putExtra("type", type));
    }

    static MeasurementActivity open(Intent intent) {
        MeasurementActivity a = Robolectric.buildActivity(MeasurementActivity.class, intent).setup().get();
        // The spinners can only be used once the presenter has loaded its exams from the server.
        TestSupport.await(() -> !a.getMvpPresenter().exams.isEmpty());
        pick(a.findViewById(R.id.tv_exam), 0);
        pick(a.findViewById(R.id.tv_subject), 0);
        return a;
    }

    /** Taps v and lets the main looper run what the tap posted (ButterKnife's clicks wait for it). */
    static void click(View v) {
        v.performClick();
        // Idling runs the clicks the tap posted, so their effects are visible on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the spinner under anchor and picks the row at position. */
    static void pick(View anchor, int position) {
        click(anchor);
        // The spinner's popup content is a ListView. performItemClick passes the position as both
        // position and id.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Runs the question screen the starter opened: submits it as it stands and waits for the result screen. */
    static Intent submit(Activity starter) {
        Intent next = shadowOf(starter).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), next.getComponent().getClassName());
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, next).setup().get();
        // The questions load from the server. The extra idle lets the screen bind them before the
        // submit tap.
        TestSupport.await(() -> TopicClient.getInstance().getTopic().size() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        click(topic.findViewById(R.id.ll_submit));
        // Submitting asks for confirmation, so the dialog's positive button is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        // peek waits without consuming, so the next line can still take the intent.
        TestSupport.await(() -> shadowOf(topic).peekNextStartedActivity() != null);
        Intent result = shadowOf(topic).getNextStartedActivity();
        assertEquals(TopicResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    /** What the learning tab's assessment entry starts. */
    private static Intent fromLearningTab() {
        // Index 0 opens MainActivity on the learning tab.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 0)).setup();
        try {
            click(main.get().findViewById(R.id.ll_measurement));
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(MeasurementActivity.class.getName(), next.getComponent().getClassName());
            return next;
        } finally {
            // The controller is torn down in finally, so MainActivity does not stay alive even if
            // an assertion fails.
            main.pause().stop().destroy();
        }
    }

    private Db.Record lastRecord() {
        return server.db.records.get(server.db.records.size() - 1);
    }

    @Test
    public void firstAssessmentFromTheLearningTabGoesToItsResultAndMarksTheLearner() {
        Intent start = fromLearningTab();
        // Without a first assessment the entry opens MeasurementActivity with type FIRST.
        assertEquals(MeasurementActivity.FIRST, start.getIntExtra("type", 0));
        MeasurementActivity a = open(start);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_first).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_other).getVisibility());
        click(a.findViewById(R.id.btn_first));
        // The first assessment sets mode 10 and is recorded as type 6. Full uses 11 and 8, and
        // staged uses 12 and 7 in the tests below.
        assertEquals(10, TopicClient.getInstance().getMode());
        submit(a);
        assertEquals(6, lastRecord().type);
        assertEquals("111", TopicClient.getInstance().getSubjectId());
        assertTrue(UserDaoHelper.isFirstEvaluation());
        assertTrue(server.db.user("1").first_evaluation);
        // Once assessed, the same entry opens type OTHER.
        assertEquals(MeasurementActivity.OTHER, fromLearningTab().getIntExtra("type", 0));
    }

    @Test
    public void fullAssessmentGoesToItsResult() {
        // The learner counts as already assessed, so the first-assessment button is hidden.
        server.db.user("1").first_evaluation = true;
        MeasurementActivity a = open(MeasurementActivity.OTHER);
        assertEquals(View.GONE, a.findViewById(R.id.btn_first).getVisibility());
        click(a.findViewById(R.id.btn_qz_evaluation));
        assertEquals(11, TopicClient.getInstance().getMode());
        submit(a);
        assertEquals(8, lastRecord().type);
    }

    @Test
    public void stagedAssessmentOfAChosenChapterGoesToItsResult() {
        MeasurementActivity a = open(MeasurementActivity.OTHER);
        click(a.findViewById(R.id.btn_jd_evaluation));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhaseMeasurementActivity.class.getName(), next.getComponent().getClassName());
        PhaseMeasurementActivity phase = Robolectric.buildActivity(PhaseMeasurementActivity.class, next).setup().get();
        RecyclerView rv = phase.findViewById(R.id.rv_content);
        TestSupport.await(() -> rv.getAdapter().getItemCount() > 0);
        // Measure and layout make the RecyclerView create child views; without them getChildAt(0)
        // would be null.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        click(rv.getChildAt(0).findViewById(R.id.cb_check));
        click(phase.findViewById(R.id.btn_start));
        assertEquals(12, TopicClient.getInstance().getMode());
        submit(phase);
        assertEquals(7, lastRecord().type);
    }

    /** Submits an assessment of the given type as the question screen sends it, answering question 9001. */
    private void assessed(int type) {
        // Builds the same map the question screen sends. Signature signs it, and blockingFirst
        // waits for the server's answer.
        HashMap<String, Object> sheet = new HashMap<>();
        sheet.put("token", UserDaoHelper.getUserToken());
        sheet.put("paper_type", type);
        sheet.put("paper_id", 111);
        sheet.put("data", "[{\"answer\":\"7003\",\"item_id\":\"9001\",\"type\":\"1\"}]");
        String body = new Gson().toJson(NetWorkUtIl.getInstance().Signature(sheet));
        HttpClient.getRxRestService().submit(true, true, "assess/submit",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).blockingFirst();
    }

    @Test
    public void historyListsEachKindOnItsTabAndOpensAPastResult() {
        // Adds one first (6), two full (8) and one staged (7) record for learner "1".
        assessed(6);
        assessed(8);
        assessed(8);
        assessed(7);
        MeasurementActivity a = Robolectric.buildActivity(MeasurementActivity.class).setup().get();
        click(a.findViewById(R.id.tv_back_right));
        Intent start = shadowOf(a).getNextStartedActivity();
        ReviewHistoryActivity h = Robolectric.buildActivity(ReviewHistoryActivity.class, start).setup().get();
        ViewPager pager = h.findViewById(R.id.viewpager);
        String[] tabs = {"首次测评", "全真测评", "阶段测评"};
        int[] types = {6, 8, 7};
        for (int i = 2; i >= 0; i--) {
            pager.setCurrentItem(i);
            RecyclerView rv = ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView().findViewById(R.id.recyclerview);
            // types[i] is the record type listed on the tab named tabs[i].
            int type = types[i];
            // The expected count is taken from the server and includes earlier records for this
            // learner of that type.
            int n = (int) server.db.records.stream().filter(r -> r.user_id.equals("1") && r.type == type).count();
            // Waits for exactly n bound rows, so a partly filled list does not pass.
            TestSupport.await(() -> rv.getChildCount() == n && rv.getChildAt(0).findViewById(R.id.tv_name) != null);
            for (int k = 0; k < n; k++)
                assertEquals(tabs[i], ((TextView) rv.getChildAt(k).findViewById(R.id.tv_name)).getText().toString());
        }
        RecyclerView first = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.recyclerview);
        // The first tab lists first-assessment records, so its first row opens a past
        // first-assessment result.
        click(first.getChildAt(0).findViewById(R.id.btn_look));
        TestSupport.await(() -> shadowOf(h).peekNextStartedActivity() != null);
        assertEquals(TopicResultActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        assertEquals(10, TopicClient.getInstance().getMode());
        // The result's first question shows the answer 7003 that assessed sent for item 9001.
        assertEquals("7003", TopicClient.getInstance().getTopic().get(0).getUser_answer());
    }

    @Test
    public void abandoningTheFirstAssessmentReturnsToLearning() {
        MeasurementActivity a = open(MeasurementActivity.FIRST);
        // In FIRST mode tv_back_right abandons the assessment. The learner is still marked as
        // assessed on both sides, and the app returns to MainActivity.
        click(a.findViewById(R.id.tv_back_right));
        TestSupport.await(a::isFinishing);
        assertTrue(server.db.user("1").first_evaluation);
        assertTrue(UserDaoHelper.isFirstEvaluation());
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
