/*
 * Drives the course screens under Robolectric against the stub server. Each test opens an activity
 * with an intent, waits for text that the server's seeded data produces, taps rows or buttons, and
 * then checks the intent that was started or what the stub database recorded. Activities opened
 * through open are kept in opened, so tearDown can pause, stop and destroy them. Tests that change
 * seeded server rows, such as order status, progress, hidden flags and reviews, put them back at
 * the end so later tests see the seed. Records are looked up by user id "1", which the tests
 * expect the logged-in user to have.
 */
package com.drarovik.main.chaosw.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.TestSupport;
import com.drarovik.main.chaosw.mvp.View.activity.ClassRecordcActivity;
import com.drarovik.main.chaosw.mvp.View.activity.EvaluationActivity;
import com.drarovik.main.chaosw.mvp.View.activity.FullScreenActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyCourseActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyPackageCourseActivity;
import com.drarovik.main.chaosw.mvp.View.adapter.MyCourseAdapter;
import com.drarovik.main.chaosw.mvp.View.adapter.MyPackageCourse2;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.mvp.model.MyCourse;
import com.drarovik.main.chaosw.mvp.model.MyPackageCourses;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;
import com.drarovik.main.chaosw.util.StarBar;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Db;
import stubserver.StubServer;

/** My courses and packages, playing a lesson, full screen, study records and rating a lesson. */
@RunWith(RobolectricTestRunner.class)
public class MyCoursesTest {
    /**
     * The stub server from TestSupport; its db lists are live, and tests read and change them
     * directly to set up or check server state.
     */
    private StubServer server;
    /**
     * Every controller created by open, in opening order; a test can reach the controller of its
     * first opened activity as index 0.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.login();
        // Sticky events are cleared so that one left by an earlier test is not delivered to a
        // screen that registers in this one.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Controllers built directly with Robolectric.buildActivity are not in opened, so the tests
     * that do this end those activities themselves.
     */
    @After
    public void tearDown() {
        // screens that listen on EventBus leave it again
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, and makes it visible; the
        // controller is recorded before the activity is handed back.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The lesson the player plays (its address). */
    static String playing(Activity a) {
        // The video player view's current URL as text; tests match its suffix, for example
        // "video/1001.mp4" for lesson 1001.
        return ((MyJZVideoPlayerStandard) a.findViewById(R.id.videoplayer)).getCurrentUrl().toString();
    }

    Db.Progress progress(int lessonId) {
        // Returns the first progress row of user "1" for the lesson, or null; tests poll this
        // until it is non-null to see that an upload arrived.
        for (Db.Progress p : server.db.progress) if ("1".equals(p.user_id) && p.lesson_id == lessonId) return p;
        return null;
    }

    static MyCoursePlayActivity play(MyCoursesTest t, String classId, String lessonId) {
        // Builds the play intent with the class id and lesson id, type "class", an empty picture
        // and play_recording "0".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyCoursePlayActivity.class).putExtra("picture", "")
                .putExtra("id", classId).putExtra("lesson_id", lessonId).putExtra("type", "class").putExtra("play_recording", "0");
        MyCoursePlayActivity a = t.open(MyCoursePlayActivity.class, i);
        // Waits for a lesson title from course 101's catalogue, so callers start with the lesson
        // list loaded.
        Screens.await(a.getWindow().getDecorView(), "第二讲 财务分析");
        return a;
    }

    @Test
    public void myCoursesOpenTheLessonsOfABoughtCourse() {
        MyCourseActivity a = open(MyCourseActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCourseActivity.class));
        View screen = a.getWindow().getDecorView();
        View row = Screens.row(Screens.await(screen, "建设工程经济精讲班"));
        // The row of the bought course shows the unsigned-agreement text next to the course name.
        assertNotNull(Screens.find(row, "未签署协议"));
        // Tapping the row starts the play screen; getNextStartedActivity takes that intent off the
        // queue.
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyCoursePlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
        assertEquals("class", next.getStringExtra("type"));
    }

    @Test
    public void aBoughtPackageListsItsCoursesBySubject() {
        server.db.order("S2024000003").status = "paid";
        MyCourseActivity a = open(MyCourseActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCourseActivity.class));
        Screens.row(Screens.await(a.getWindow().getDecorView(), "经济冲刺组合")).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("202", next.getStringExtra("package_id"));
        // The package screen is opened with the very intent that the row started.
        MyPackageCourseActivity p = open(MyPackageCourseActivity.class, next);
        View screen = p.getWindow().getDecorView();
        Screens.await(screen, "工程经济冲刺班");
        assertNotNull(Screens.find(screen, "建设工程经济"));
        Screens.row(Screens.find(screen, "工程经济冲刺班")).performClick();
        Intent play = shadowOf(p).getNextStartedActivity();
        assertEquals("103", play.getStringExtra("id"));
        // never played: lesson_id 0 opens the course's catalogue and its first lesson
        assertEquals("0", play.getStringExtra("lesson_id"));
        ActivityController<MyCoursePlayActivity> c = Robolectric.buildActivity(MyCoursePlayActivity.class, play).setup();
        Screens.await(c.get().getWindow().getDecorView(), "冲刺二 计算题");
        assertNotNull(Screens.find(c.get().getWindow().getDecorView(), "工程经济冲刺班"));
        // With lesson_id "0", the first lesson of course 103 (1021) is the one that plays.
        assertTrue(playing(c.get()).endsWith("video/1021.mp4"));
        // Pausing the play screen makes it upload progress; the await below polls until the stub
        // holds a row for lesson 1021.
        c.pause();
        TestSupport.await(() -> progress(1021) != null);
        c.stop().destroy();
        // Removes the row this test created so other tests see only the seeded progress.
        server.db.progress.remove(progress(1021));
        server.db.order("S2024000003").status = "created";
    }

    @Test
    public void playingALessonSwitchesLessonAndYearAndUploadsTheRecord() {
        // Drops any earlier progress for lesson 1002, so the later await proves this run uploaded
        // it.
        server.db.progress.removeIf(p -> "1".equals(p.user_id) && p.lesson_id == 1002);
        MyCoursePlayActivity a = play(this, "101", "1001");
        View screen = a.getWindow().getDecorView();
        assertNotNull(Screens.find(screen, "建设工程经济精讲班"));
        assertTrue(playing(a).endsWith("video/1001.mp4"));
        Screens.row(Screens.find(screen, "第二讲 财务分析")).performClick();
        // Switching lessons is asynchronous, so the test waits for the player's URL to change to
        // lesson 1002.
        TestSupport.await(() -> playing(a).endsWith("video/1002.mp4"));
        // The play screen was the first activity opened in this test, so index 0 is its
        // controller; the pause triggers the upload and resume brings it back.
        opened.get(0).pause();
        TestSupport.await(() -> progress(1002) != null);
        // The uploaded record carries the class id, 101, as well as the lesson.
        assertEquals(101, progress(1002).class_id);
        opened.get(0).resume();
        // the older year has its own lessons
        a.findViewById(R.id.rb_old).performClick();
        Screens.await(screen, "（往年）");
        // After the switch, the current year's lesson title is no longer shown.
        assertNull(Screens.find(screen, "第二讲 财务分析"));
    }

    @Test
    public void fullScreenPlaysARecordUploadsAndResumesWhereItStopped() {
        server.db.progress.removeIf(p -> "1".equals(p.user_id) && p.lesson_id == 1003);
        ClassRecord record = new ClassRecord();
        record.setType("class");
        record.setClass_id(101);
        record.setLast_learn_lesson(1003);
        record.setLast_learn_time(30);
        record.setPayAddress(server.db.base + "files/video/1003.mp4");
        ActivityController<FullScreenActivity> c = Robolectric.buildActivity(FullScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FullScreenActivity.class).putExtra(FullScreenActivity.FULLSCREEN, record)).setup();
        MyJZVideoPlayerStandard player = c.get().findViewById(R.id.videoplayer);
        assertEquals(record.getPayAddress(), player.getCurrentUrl());
        assertEquals(30000, player.seekToInAdvance);
        // five seconds played, then the app goes to the background and comes back
        JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        // Handing the media manager a surface texture lets playback start; the test waits for the
        // playing state before advancing time.
        TestSupport.await(() -> player.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING);
        // idleFor moves the main looper's clock forward by five seconds, so the player counts that
        // much playing time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        c.pause();
        TestSupport.await(() -> progress(1003) != null);
        assertEquals(101, progress(1003).class_id);
        c.stop().restart().resume();
        // After stop, restart and resume, the pending seek is at least 30000 + 5000 = 35000 ms,
        // the start point plus the time played.
        assertTrue(player.seekToInAdvance >= 35000);
        c.pause().stop().destroy();
    }

    @Test
    public void studyRecordsPlayAndDelete() {
        for (Db.Progress p : server.db.progress) if ("1".equals(p.user_id)) p.hidden = false;
        ClassRecordcActivity a = open(ClassRecordcActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassRecordcActivity.class));
        View screen = a.getWindow().getDecorView();
        View row = Screens.row(Screens.await(screen, "建设工程经济精讲班"));
        row.performClick();
        // The row starts the full-screen activity asynchronously, so the test waits for a started
        // intent before taking it.
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The played record travels as a parcelable extra under the FULLSCREEN key.
        ClassRecord played = shadowOf(a).getNextStartedActivity().getParcelableExtra(FullScreenActivity.FULLSCREEN);
        assertTrue(played.getPayAddress().endsWith(".mp4"));
        assertEquals(101, played.getClass_id());
        // delete mode: tick the record, delete it
        a.findViewById(R.id.tv_back_right).performClick();
        // tv_back_right switches to delete mode, which shows the ll bar holding the delete button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll).getVisibility());
        Screens.row(Screens.find(screen, "建设工程经济精讲班")).performClick();
        a.findViewById(R.id.bt_delete).performClick();
        Screens.await(screen, "暂无听课记录");
        // Deleting hides server rows rather than removing them: every row of user "1" for class
        // 101 now has hidden set.
        for (Db.Progress p : server.db.progress) if ("1".equals(p.user_id) && p.class_id == 101) assertTrue(p.hidden);
        for (Db.Progress p : server.db.progress) p.hidden = false;
    }

    @Test
    public void rateALessonFromThePlayerAndReadItBack() {
        // Removes user "1"'s reviews so the player offers a new rating instead of showing an old
        // one.
        server.db.reviews.removeIf(v -> "1".equals(v.user_id));
        MyCoursePlayActivity player = play(this, "101", "1001");
        player.findViewById(R.id.tv_evaluation).performClick();
        // The rating screen is started for a result, and its intent carries REVIEW_SUBMISSION
        // under the "评价" extra.
        Intent i = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(MyCoursePlayActivity.REVIEW_SUBMISSION, i.getStringExtra("评价"));
        EvaluationActivity e = open(EvaluationActivity.class, i);
        // no text yet: the screen says so and sends nothing
        e.findViewById(R.id.bt_evaluation).performClick();
        assertEquals("请输入评价", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) e.findViewById(R.id.et_evaluation)).setText("例题很实用");
        ((StarBar) e.findViewById(R.id.ratingBar1)).setStarMark(5);
        ((StarBar) e.findViewById(R.id.ratingBar2)).setStarMark(4);
        e.findViewById(R.id.bt_evaluation).performClick();
        // The screen finishes only after the submission succeeds, so the test waits on isFinishing
        // before reading the server.
        TestSupport.await(e::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        // The new review is the last one in the stub's list.
        Db.Review v = server.db.reviews.get(server.db.reviews.size() - 1);
        assertEquals("例题很实用", v.content);
        assertEquals(101, v.class_id);
        // The second bar's 4 stars are stored as teacherRating.
        assertEquals(4f, v.teacherRating, 0f);
        // The two activities were built separately, so the rating screen's result is handed to the
        // player by hand.
        shadowOf(player).receiveResult(i, Activity.RESULT_OK, shadowOf(e).getResultIntent());
        // rated: the same button now shows the rating given
        player.findViewById(R.id.tv_evaluation).performClick();
        EvaluationActivity d = open(EvaluationActivity.class, shadowOf(player).getNextStartedActivityForResult().intent);
        Screens.await(d.getWindow().getDecorView(), "例题很实用");
        // In read-back mode the submit button is not shown, and the first bar keeps the 5 stars
        // that were given.
        assertFalse(d.findViewById(R.id.bt_evaluation).isShown());
        assertEquals(5f, ((StarBar) d.findViewById(R.id.ratingBar1)).getStarMark(), 0f);
        // Removes the review so other tests start without one.
        server.db.reviews.remove(v);
    }

    @Test
    public void aRecycledRowShowsTheCourseItIsBoundTo() {
        Gson gson = new Gson();
        MyCourseAdapter courses = new MyCourseAdapter(RuntimeEnvironment.getApplication(), R.layout.couse_iten6, Arrays.asList(
                gson.fromJson("{id:101,type:'class',name:'A',lesson_name:'第一讲',agreement:{title:'T',is_sign:1,is_relearn_qualification:1,is_relearn:0}}", MyCourse.class),
                gson.fromJson("{id:102,type:'class',name:'B',lesson_name:'第二讲'}", MyCourse.class)));
        // A single holder is bound to two positions in turn, the way a recycled row would be, so
        // binding has to reset what the previous item set.
        ViewHolder row = courses.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        courses.bindViewHolder(row, 0);
        // The course with is_relearn_qualification 1 and is_relearn 0 shows the relearn text on
        // its button.
        assertEquals("申请重学", ((TextView) row.getView(R.id.bt_ite6)).getText().toString());
        // the same row now holds a course without relearn: its button plays, and says so
        courses.bindViewHolder(row, 1);
        assertEquals("继续学习", ((TextView) row.getView(R.id.bt_ite6)).getText().toString());

        // The same check runs for the package's course list: the item without lesson_name hides
        // bt_ite1.
        MyPackageCourse2 classes = new MyPackageCourse2(RuntimeEnvironment.getApplication(), R.layout.couse_iten1, Arrays.asList(
                gson.fromJson("{id:103,name:'C'}", MyPackageCourses.ClassListBean.class),
                gson.fromJson("{id:104,name:'D',lesson_name:'冲刺一'}", MyPackageCourses.ClassListBean.class)));
        row = classes.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        classes.bindViewHolder(row, 0);
        assertEquals(View.GONE, row.getView(R.id.bt_ite1).getVisibility());
        classes.bindViewHolder(row, 1);
        // The item with a lesson_name shows both tv_watch_ten1 and bt_ite1, so binding must turn
        // them back on after the first item turned bt_ite1 off.
        assertEquals(View.VISIBLE, row.getView(R.id.tv_watch_ten1).getVisibility());
        assertEquals(View.VISIBLE, row.getView(R.id.bt_ite1).getVisibility());
    }
}
