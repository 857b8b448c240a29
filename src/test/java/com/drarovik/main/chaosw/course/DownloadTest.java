/*
 * Robolectric tests for offline lesson downloads, covering DownloadService, DownloadTask and the
 * DAO helpers that keep grades, lessons and range rows per user. A screen queues a lesson and asks
 * to start DownloadService. Robolectric only records that request, so runService builds the
 * service once and delivers each recorded start. The lesson's GradeHour row carries the progress:
 * finish counts the bytes written and status reads "1" when done and "-1" when paused. ThreadInfor
 * rows hold the per-range progress. holdThePool blocks the download pool on the hold latch, which
 * lets a test inspect the queued state before any bytes arrive, and tearDown always opens the
 * latch again.
 */
package com.drarovik.main.chaosw.course;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.TestSupport;
import com.drarovik.main.chaosw.db.GradeDaoHelper;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.ThreadInforDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.db.entity.Grade;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.db.entity.ThreadInfor;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.View.activity.FullScreenActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.mvp.View.activity.OfflineCourseDetailsActivity;
import com.drarovik.main.chaosw.mvp.View.adapter.OfflineCourseAdapter;
import com.drarovik.main.chaosw.mvp.View.adapter.OfflineCourseDetailsAdapter2;
import com.drarovik.main.chaosw.mvp.View.fragment.OfflineCourseFragment;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.service.DownloadService;
import com.drarovik.main.chaosw.service.DownloadTask;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Downloading lessons for offline play: to the end, pause and resume, delete, failures; ranges and the per-user queries. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private Application app;
    /**
     * Created lazily by the first runService and reused afterwards, so later start requests reach
     * the same instance, as they would with a real running service.
     */
    private ServiceController<DownloadService> service;
    /**
     * Every activity a test opens is recorded here so that tearDown can pause, stop and destroy
     * it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * A single count: one countDown releases every pool worker that holdThePool has blocked.
     */
    private final CountDownLatch hold = new CountDownLatch(1);

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.server();
        TestSupport.login();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // External storage is registered with 1000 blocks, all of them free and available, so
        // storage queries against it report space.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        // The task map is static and so outlives a test within the same JVM. Clearing it keeps an
        // earlier test's tasks out of lookups such as containsKey(1002L).
        DownloadService.mapDownloadTasks.clear();
        // Sticky events also persist in the default bus, and one test reads the last sticky
        // EventBusMess, so any left from an earlier test would give it a false answer.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        // The latch opens first so that blocked pool threads can finish before the screens and the
        // service are destroyed. A countDown on a latch that is already open does nothing, so
        // tests that released it themselves are unaffected.
        hold.countDown();
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        if (service != null) service.destroy();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() brings the activity to resumed, and the controller is kept so it can be torn
        // down.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Keeps both threads of the download pool busy until hold opens. */
    void holdThePool() {
        // Work submitted to the pool after these two tasks cannot run until hold opens, which is
        // what lets the tests read the ranges and the 0% rows as they stand before any download.
        for (int i = 0; i < 2; i++)
            DownloadService.threadPoolExecutor.execute(() -> {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    // Runnable cannot throw a checked exception, so an interrupt is rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
            });
    }

    /** Runs the service start the app asked for (Robolectric only records it). */
    void runService() {
        // The start request may be issued off the main thread, so the method polls for it.
        // getNextStartedService then consumes it, so each call handles exactly one request.
        TestSupport.await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        if (service == null) service = Robolectric.buildService(DownloadService.class, start).create();
        // Every delivery uses flags 0 and startId 1.
        service.get().onStartCommand(start, 0, 1);
    }

    /** In the player of course 101, the download mode's 下载 on 第二讲 queues the lesson and starts the service. */
    MyCoursePlayActivity queueFromThePlayer() {
        // The extras open course 101 at lesson 1001 as a class recording rather than a live
        // replay.
        Intent i = new Intent(app, MyCoursePlayActivity.class).putExtra("picture", "").putExtra("id", "101")
                .putExtra("lesson_id", "1001").putExtra("type", "class").putExtra("play_recording", "0");
        MyCoursePlayActivity a = open(MyCoursePlayActivity.class, i);
        View screen = a.getWindow().getDecorView();
        View row = Screens.row(Screens.await(screen, "第二讲 财务分析"));
        // The screen's own 下载 button switches the lesson list into download mode, which shows
        // ll_down.
        a.findViewById(R.id.tv_down).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_down).getVisibility());
        // Each row shows its own download button only once download mode has redrawn the list, so
        // the test waits for that button.
        TestSupport.await(() -> row.findViewById(R.id.tv_down).isShown());
        row.findViewById(R.id.tv_down).performClick();
        runService();
        return a;
    }

    /**
     * The row is read afresh on every call, so polling loops see the updates that the download
     * threads write.
     */
    static GradeHour lesson(long id) {
        return GradeHourDaoHelper.queryOneGradeHourId(id);
    }

    /**
     * The file is read straight from the test server in 8 KB chunks and serves as the expected
     * content of a finished download.
     */
    static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) != -1; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    /**
     * The downloaded file is read from the path that the offline adapter itself computes for the
     * lesson.
     */
    static byte[] file(GradeHour h) throws IOException {
        return Files.readAllBytes(new File(OfflineCourseDetailsAdapter2.getPayPath(h)).toPath());
    }

    @Test
    public void aLessonDownloadsToTheEndAndPlaysOffline() throws IOException {
        MyCoursePlayActivity player = queueFromThePlayer();
        // Status "1" marks the lesson done, and the test waits for it before comparing the bytes.
        TestSupport.await(() -> "1".equals(lesson(1002).getDownloadStatus()));
        GradeHour h = lesson(1002);
        byte[] source = fetch(h.getUrl());
        assertArrayEquals(source, file(h));
        // Both the stored length and the finish counter must equal the size of the file served.
        assertEquals(source.length, (long) h.getLenght());
        assertEquals(source.length, (long) h.getFinish());
        // it ran in the foreground and stops once nothing is left to fetch
        assertTrue(shadowOf(service.get()).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString().endsWith("正在下载视频"));
        TestSupport.await(() -> shadowOf(app).getNextStoppedService() != null);
        // 下载管理 → the course offline → its lessons → play one from the file
        player.findViewById(R.id.bt_management_down).performClick();
        // OfflineCourseFragment is opened through open(), so despite its name it is an Activity.
        // It is started from the intent that the player recorded.
        OfflineCourseFragment courses = open(OfflineCourseFragment.class, shadowOf(player).getNextStartedActivity());
        View row = Screens.row(Screens.await(courses.getWindow().getDecorView(), "建设工程经济精讲班"));
        assertNotNull(Screens.find(row, "共1个离线视频"));
        row.performClick();
        Intent details = shadowOf(courses).getNextStartedActivity();
        assertEquals(101L, details.getLongExtra("gradeID", 0));
        OfflineCourseDetailsActivity d = open(OfflineCourseDetailsActivity.class, details);
        Screens.row(Screens.await(d.getWindow().getDecorView(), "第二讲 财务分析")).performClick();
        // The lesson row hands the full-screen player a ClassRecord flagged as offline.
        ClassRecord offline = shadowOf(d).getNextStartedActivity().getParcelableExtra(FullScreenActivity.FULLSCREEN);
        assertTrue(offline.isOffline());
        FullScreenActivity f = open(FullScreenActivity.class, new Intent(app, FullScreenActivity.class).putExtra(FullScreenActivity.FULLSCREEN, offline));
        // The full-screen player must be playing the local file path and not the server URL.
        assertEquals(OfflineCourseDetailsAdapter2.getPayPath(h), MyCoursesTest.playing(f));
    }

    @Test
    public void aPausedDownloadResumesWhereItStopped() throws Exception {
        // With the pool held, the task can register and show 0%, but no range can write before the
        // pause is tapped.
        holdThePool();
        queueFromThePlayer();
        TestSupport.await(() -> DownloadService.mapDownloadTasks.containsKey(1002L));
        OfflineCourseDetailsActivity d = open(OfflineCourseDetailsActivity.class, new Intent(app, OfflineCourseDetailsActivity.class).putExtra("gradeID", 101L));
        View row = Screens.row(Screens.await(d.getWindow().getDecorView(), "第二讲 财务分析"));
        assertNotNull(Screens.find(row, "0%"));
        // The row's iv button toggles the download. Here it pauses the task, and only after that
        // does the pool open.
        row.findViewById(R.id.iv).performClick();
        hold.countDown();
        TestSupport.await(() -> "-1".equals(lesson(1002).getDownloadStatus()));
        long stopped = lesson(1002).getFinish();
        // A pause keeps a partial count: more than zero bytes and fewer than the full length.
        assertTrue(stopped > 0 && stopped < lesson(1002).getLenght());
        // 继续 once the row shows the pause (a row's button takes one tap a second): the next range starts at the bytes kept
        TestSupport.await(() -> "-1".equals(d.offlineCourseDetailsAdapter.getDatas().get(0).getDownloadStatus()));
        // A wait of 1100 ms gets past the one-second guard on the button with 100 ms to spare.
        Thread.sleep(1100);
        // The row is looked up again because the adapter may have rebound its views since it was
        // first found.
        Screens.row(Screens.find(d.getWindow().getDecorView(), "第二讲 财务分析")).findViewById(R.id.iv).performClick();
        // Resuming goes through a new service start request, so that request has to be delivered
        // as well.
        runService();
        TestSupport.await(() -> "1".equals(lesson(1002).getDownloadStatus()));
        // An exact byte match shows that the resumed ranges continued from the bytes kept, with
        // nothing lost or written twice.
        assertArrayEquals(fetch(lesson(1002).getUrl()), file(lesson(1002)));
    }

    @Test
    public void aDownloadedLessonIsDeleted() {
        queueFromThePlayer();
        TestSupport.await(() -> "1".equals(lesson(1002).getDownloadStatus()));
        File video = new File(OfflineCourseDetailsAdapter2.getPayPath(lesson(1002)));
        OfflineCourseDetailsActivity d = open(OfflineCourseDetailsActivity.class, new Intent(app, OfflineCourseDetailsActivity.class).putExtra("gradeID", 101L));
        View screen = d.getWindow().getDecorView();
        Screens.await(screen, "第二讲 财务分析");
        // tv_back_right switches the screen into delete mode, which shows the ll bar holding
        // bt_delete.
        d.findViewById(R.id.tv_back_right).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll).getVisibility());
        Screens.row(Screens.find(screen, "第二讲 财务分析")).performClick();
        d.findViewById(R.id.bt_delete).performClick();
        // The deletion posts its UI update to the main looper, so the looper is run before the
        // list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, Screens.find(screen, "第二讲 财务分析"));
        // queryGradeHourId answers whether a lesson row exists, and after the delete it must be
        // gone along with the file.
        assertFalse(GradeHourDaoHelper.queryGradeHourId(1002L));
        assertFalse(video.exists());
    }

    @Test
    public void aTaskSplitsTheFileIntoRangesAndCountsEveryByte() throws IOException {
        String url = TestSupport.server().db.base + "files/video/1003.mp4";
        byte[] source = fetch(url);
        // The arguments are row ID null, lesson 1003, user 1, grade 101, the text fields, the URL,
        // the real length, finish 0 and status "0".
        GradeHour h = new GradeHour(null, 1003L, 1L, 101L, "往年", "10分0秒", "王老师", "往年", url, (long) source.length, 0L, "0");
        GradeHourDaoHelper.increaseGradeHour(h);
        // The user's download folder is created here because nothing in this test would otherwise
        // create it for the file.
        new File(UserDaoHelper.getUseDownFile(1L)).mkdirs();
        // Holding the pool keeps the three range rows exactly as download() saved them, before any
        // thread updates or deletes them.
        holdThePool();
        DownloadTask task = new DownloadTask(h, 3, app);
        task.download();
        List<ThreadInfor> ranges = ThreadInforDaoHelper.getThreads(1003L, 1L);
        // The range rows are sorted by start so that the checks below do not depend on the order
        // the query returns them in.
        ranges.sort(Comparator.comparing(ThreadInfor::getStart));
        // Worked example: for 3001 bytes the third is 1000, so the ranges are 0–999, 1000–1999 and
        // 2000–3001.
        long third = source.length / 3;
        assertEquals(3, ranges.size());
        assertEquals(0L, (long) ranges.get(0).getStart());
        assertEquals(third - 1, (long) ranges.get(0).getEnd());
        assertEquals(third, (long) ranges.get(1).getStart());
        assertEquals(2 * third - 1, (long) ranges.get(1).getEnd());
        assertEquals(2 * third, (long) ranges.get(2).getStart());
        // the last range runs to the length, so the remainder of the division is fetched too
        assertEquals(source.length, (long) ranges.get(2).getEnd());
        hold.countDown();
        // done: the lesson's row says so and the ranges' rows are gone
        TestSupport.await(() -> "1".equals(lesson(1003).getDownloadStatus()) && ThreadInforDaoHelper.getThreads(1003L, 1L).isEmpty());
        assertTrue(task.isAll());
        assertArrayEquals(source, file(h));
        assertEquals(source.length, (long) lesson(1003).getFinish());
    }

    /**
     * Inserts lesson 1003 for user 1 in course 101 with the given URL and length. A length of 0
     * leaves the size to be found by the service's probe.
     */
    static GradeHour lesson1003(String url, long length) {
        GradeHour h = new GradeHour(null, 1003L, 1L, 101L, "往年", "10分0秒", "王老师", "往年", url, length, 0L, "0");
        GradeHourDaoHelper.increaseGradeHour(h);
        return h;
    }

    @Test
    public void aLessonStartedTwiceBeforeItsProbeEndsIsFetchedByOneTask() throws IOException {
        String url = TestSupport.server().db.base + "files/video/1003.mp4";
        GradeHour h = lesson1003(url, 0);
        holdThePool();
        // The baseline is taken while the pool is held, so the difference below counts only the
        // tasks these two requests submit.
        long queued = DownloadService.threadPoolExecutor.getTaskCount();
        // asked for twice before the first size check has ended: one range thread is queued
        DownloadService.starDownloadTasks(app, h);
        DownloadService.starDownloadTasks(app, h);
        runService();
        // Both recorded starts are delivered to the one service instance.
        runService();
        // The test waits until no DownloadService.MyThread is alive, which means both requests
        // have finished their probes, and then it drains the main looper before counting.
        TestSupport.await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof DownloadService.MyThread));
        shadowOf(Looper.getMainLooper()).idle();
        // The pool's task count counts queued tasks too, so a difference of 1 means the second
        // request added no range of its own.
        assertEquals(1, DownloadService.threadPoolExecutor.getTaskCount() - queued);
        hold.countDown();
        TestSupport.await(() -> "1".equals(lesson(1003).getDownloadStatus()));
        assertArrayEquals(fetch(url), file(h));
    }

    @Test
    public void aProbeStillWaitingKeepsTheServiceAndOneThatFailsPausesTheLesson() throws IOException {
        // lesson 1003's server takes the connection and does not answer yet
        try (ServerSocket slow = new ServerSocket(0)) {
            // accept gives up after 10 seconds, so the test cannot hang if the probe never
            // connects.
            slow.setSoTimeout(10_000);
            DownloadService.starDownloadTasks(app, lesson1003("http://127.0.0.1:" + slow.getLocalPort() + "/1003.mp4", 0));
            runService();
            // The connection is accepted but never answered, so the probe stays blocked on its
            // read.
            Socket probe = slow.accept();
            // meanwhile 第二讲 downloads to the end: the service goes on for the lesson still waiting
            queueFromThePlayer();
            // A sticky event with state "1" is the signal that the other lesson has finished.
            TestSupport.await(() -> {
                EventBusMess last = EventBus.getDefault().getStickyEvent(EventBusMess.class);
                return last != null && "1".equals(last.state);
            });
            shadowOf(Looper.getMainLooper()).idle();
            // The lesson still probing must keep the service running, so no stop may have been
            // recorded.
            assertNull(shadowOf(app).getNextStoppedService());
            // the server goes away: the lesson shows paused, and nothing is left to keep the service
            slow.close();
            // Closing both the server and the accepted socket makes the blocked probe fail.
            probe.close();
            TestSupport.await(() -> "-1".equals(lesson(1003).getDownloadStatus()) && shadowOf(app).getNextStoppedService() != null);
        }
    }

    @Test
    public void aRangeAnsweredWithTheWholeFilePausesTheLesson() {
        // a server that ignores Range answers 200
        GradeHour h = lesson1003(TestSupport.server().db.base + "files/cover.png", 1000);
        // A single range over the stated length of 1000 is asked of a path that answers with the
        // whole file. The lesson must end up paused and not marked done.
        new DownloadTask(h, 1, app).download();
        TestSupport.await(() -> "-1".equals(lesson(1003).getDownloadStatus()));
    }

    @Test
    public void offlineQueriesSeeTheSignedInUsersRowsOnly() throws IOException {
        for (long user : new long[]{1, 2}) {
            // Users 1 and 2 get identical grade, lesson and range rows, so only the user filter
            // can tell them apart.
            GradeDaoHelper.increaseGrade(new Grade(null, 101L, user, "建设工程经济精讲班", new byte[0]));
            GradeHourDaoHelper.increaseGradeHour(new GradeHour(null, 1001L, user, 101L, "第一讲", "", "", "", "http://x/a.mp4", 10L, 10L, "1"));
            // The first argument is the thread ID, 100 + user, which gives 101 for user 1 and 102
            // for user 2.
            ThreadInforDaoHelper.increaseThread(new ThreadInfor(100 + user, user, 1001L, "http://x/a.mp4", 9L, 0L, 5L));
        }
        // a lesson of user 1 whose file is gone
        GradeHourDaoHelper.increaseGradeHour(new GradeHour(null, 1002L, 1L, 101L, "第二讲", "", "", "", "http://x/b.mp4", 10L, 10L, "1"));
        GradeHour mine = lesson(1001);
        assertEquals(1L, (long) mine.getUserID());
        new File(UserDaoHelper.getUseDownFile(1L)).mkdirs();
        // An empty file at lesson 1001's path is enough for the lesson to be listed. Lesson 1002
        // has no file and is expected to be hidden.
        new FileOutputStream(OfflineCourseDetailsAdapter2.getPayPath(mine)).close();

        assertEquals(1, GradeDaoHelper.queryGrade().size());
        assertEquals(1L, (long) GradeDaoHelper.queryGrade().get(0).getUserID());
        List<GradeHour> listed = GradeHourDaoHelper.queryGradeId(101L);
        assertEquals(1, listed.size());
        assertEquals(1001L, (long) listed.get(0).getGradeHourID());
        assertFalse(GradeHourDaoHelper.queryGradeHourId(1002L));
        // getThreads(1001, 0) returns only the signed-in user's range, thread 101, while
        // getThreads(1001, 2) still finds user 2's row.
        assertEquals(1, ThreadInforDaoHelper.getThreads(1001L, 0L).size());
        assertEquals(101L, (long) ThreadInforDaoHelper.getThreads(1001L, 0L).get(0).getThreadId());
        // Deleting through user 1's lesson must leave user 2's range row in place.
        ThreadInforDaoHelper.deleteThread(mine);
        assertTrue(ThreadInforDaoHelper.getThreads(1001L, 0L).isEmpty());
        assertEquals(1, ThreadInforDaoHelper.getThreads(1001L, 2L).size());
    }

    @Test
    public void inDeleteModeARecycledRowKeepsTheTickOfTheRowBefore() {
        Grade ticked = new Grade(null, 101L, 1L, "建设工程经济精讲班", new byte[0]);
        ticked.setisCheck(true);
        OfflineCourseAdapter grades = new OfflineCourseAdapter(app, R.layout.offline_course_item, Arrays.asList(ticked, new Grade(null, 102L, 1L, "工程经济冲刺班", new byte[0])));
        grades.setDelete(true);
        // One ViewHolder bound first to row 0 and then to row 1 stands in for a recycled view in
        // the RecyclerView.
        ViewHolder row = grades.createViewHolder(new FrameLayout(app), 0);
        grades.bindViewHolder(row, 0);
        grades.bindViewHolder(row, 1);
        // Binding the unticked second item must not clear the tick that the first item's view
        // carried.
        assertTrue(ticked.getisCheck());

        GradeHour lesson = new GradeHour(null, 1001L, 1L, 101L, "第一讲", "", "", "", "http://x/a.mp4", 10L, 10L, "1");
        lesson.setisCheck(true);
        OfflineCourseDetailsAdapter2 lessons = new OfflineCourseDetailsAdapter2(app, R.layout.layout_directory_child_item2,
                Arrays.asList(lesson, new GradeHour(null, 1002L, 1L, 101L, "第二讲", "", "", "", "http://x/b.mp4", 10L, 10L, "1")));
        lessons.setDelete(true);
        // The lesson adapter is put through the same recycling sequence as the grade adapter
        // above.
        row = lessons.createViewHolder(new FrameLayout(app), 0);
        lessons.bindViewHolder(row, 0);
        lessons.bindViewHolder(row, 1);
        assertTrue(lesson.getisCheck());
    }
}
