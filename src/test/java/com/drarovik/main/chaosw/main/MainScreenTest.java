/*
 * Drives the app's start and main screen under Robolectric against the stub server from
 * TestSupport: the start screen hands over to the exam choice, the chosen exam id is stored
 * through UserDaoHelper, and the main screen's four tabs then load that exam's data. Each screen
 * is opened through open, which records its controller so destroyScreens can tear it down after
 * the test. Text lookups go through shown, which first advances the main looper and then searches
 * the view tree, and TestSupport.await retries such lookups until the asynchronous loads land.
 * Other tests cover the version check, the double back press that exits, and row reuse in two
 * choice-list adapters.
 */
package com.drarovik.main.chaosw.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.azhon.appupdate.manager.DownloadManager;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.TestSupport;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.View.activity.SelectEaxmActivity;
import com.drarovik.main.chaosw.mvp.View.activity.StartActivity;
import com.drarovik.main.chaosw.mvp.View.fragment.CourseFragment;
import com.drarovik.main.chaosw.mvp.View.adapter.ClassifyCouserAdapter;
import com.drarovik.main.chaosw.mvp.View.adapter.ClassifyPopupWindowAdapter;
import com.drarovik.main.chaosw.mvp.View.adapter.SuperTestAdapter;
import com.drarovik.main.chaosw.mvp.View.adapter.TestCategoryAdapter;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.mvp.model.CourseHome;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Db;
import stubserver.StubServer;

/**
 * The start to the main screen: the exam choice, the four tabs' first loads from the server, the
 * version check and leaving with back pressed twice.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Controllers of every screen opened through open, in opening order; destroyScreens walks them
     * after each test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Steps each screen through pause, stop and destroy, in the order the lifecycle requires, so
     * no screen from an earlier test reacts to a later one.
     */
    @After
    public void destroyScreens() {
        // the tab fragments stay on the JVM-wide EventBus until their screen goes
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the screen through create, start, resume and visible, so the activity
        // returned below is already resumed and laid out.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c.get();
    }

    /**
     * Opens the main screen with the "index" extra; the tests pass 0 to 3 to start on the
     * learning, course, question-bank or mine tab.
     */
    private MainActivity main(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", index);
        return open(MainActivity.class, intent);
    }

    /** The view showing exactly this text on the screen, once laid out; null while there is none. */
    private static View shown(Activity screen, String text) {
        // Lets 20 ms of main-looper time pass first so posted layout and adapter work runs; since
        // await calls this repeatedly, it is also what moves queued main-thread callbacks forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View v = find(screen.getWindow().getDecorView(), text);
        // A match inside a hidden tab or collapsed view counts as absent, so an assertNull on
        // shown means nothing visible carries the text, not that no view has it.
        return v != null && v.isShown() ? v : null;
    }

    /**
     * Depth-first, children in index order; returns the first TextView whose whole text equals the
     * string, so a longer text containing it does not match. Works on any subtree, such as a
     * popup's content view, which is outside the activity window.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static void click(View v) {
        // Click handlers may post work; idling the main looper runs it before the caller asserts.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartChoosesAnExamAndShowsItsCourses() {
        TestSupport.server();
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // The start screen's next activity is read only after 500 ms of looper time, so a launch
        // it posts with a delay has already happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent toChoice = shadowOf(start.get()).getNextStartedActivity();
        // On this first start the start screen goes to the exam choice, not the main screen.
        assertEquals(SelectEaxmActivity.class.getName(), toChoice.getComponent().getClassName());

        SelectEaxmActivity choice = open(SelectEaxmActivity.class, toChoice);
        TestSupport.await(() -> shown(choice, "二级建造师") != null);
        assertNotNull(shown(choice, "医药卫生"));
        // Confirming with nothing picked only shows a toast and launches nothing.
        click(choice.findViewById(R.id.btn_ok));
        assertEquals("请选择考试类别", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choice).getNextStartedActivity());

        // Picking 二级建造师 and confirming stores exam id 12, launches the main screen and finishes
        // the choice screen.
        click(shown(choice, "二级建造师"));
        click(choice.findViewById(R.id.btn_ok));
        assertEquals("12", UserDaoHelper.getExamId());
        Intent toMain = shadowOf(choice).getNextStartedActivity();
        assertTrue(choice.isFinishing());

        // The intent built by the choice screen is replayed, so the main screen starts exactly as
        // the app would start it.
        MainActivity main = open(MainActivity.class, toMain);
        TabLayout tabs = main.findViewById(R.id.tab);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"学习", "课程", "题库", "我的"};
        for (int i = 0; i < 4; i++) assertEquals(titles[i], tabs.getTabAt(i).getText());
        // Opened from the choice screen, the pager starts on item 1, the course tab.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        // the course tab: the chosen exam's subject and class, none of another exam's
        TestSupport.await(() -> shown(main, "施工管理基础班") != null);
        assertNotNull(shown(main, "建设工程施工管理"));
        assertEquals("二级建造师", ((TextView) main.findViewById(R.id.tv_test)).getText().toString());
        // 建设工程经济精讲班 is the course shown for exam 11 in the next tests, so its absence shows the
        // list is filtered by the stored exam.
        assertNull(shown(main, "建设工程经济精讲班"));
    }

    @Test
    public void learningTabShowsTheLearnersRecentStudy() {
        String me = TestSupport.login().getId();
        // the learner's newest watched class and practice as the server keeps them (other tests add some)
        Db db = TestSupport.server().db;
        // Newest entry by time among this learner's entries that are not hidden; the strict >
        // keeps the first of equal times.
        Db.Progress watched = null;
        for (Db.Progress p : db.progress)
            if (me.equals(p.user_id) && !p.hidden && (watched == null || p.time > watched.time)) watched = p;
        Db.Record practice = null;
        // Keeps the last matching record in list order, not by time; deleted records and types
        // above 2 are skipped.
        for (Db.Record r : db.records) if (me.equals(r.user_id) && !r.deleted && r.type <= 2) practice = r;
        // Both loops must have found a match, or this line throws NullPointerException before the
        // screen opens.
        String course = db.course(watched.class_id).name, practised = practice.name;
        MainActivity main = main(0);
        TestSupport.await(() -> shown(main, course) != null && shown(main, practised) != null);
        // Both empty placeholders stay hidden once the two sections have data.
        assertFalse(main.findViewById(R.id.ll_empty1).isShown());
        assertFalse(main.findViewById(R.id.ll_empty2).isShown());
    }

    @Test
    public void anExamChosenInTheCourseTabReloadsBothShops() {
        TestSupport.login();
        MainActivity main = main(1);
        TestSupport.await(() -> shown(main, "建设工程经济精讲班") != null);
        // ll_test opens a popup of exams; its content is not in the activity window, so it is
        // searched with find on the popup's view, not with shown.
        click(main.findViewById(R.id.ll_test));
        View exams = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestSupport.await(() -> find(exams, "二级建造师") != null);
        click(find(exams, "二级建造师"));
        // Choosing from the popup stores the exam id at once, before the course list reloads.
        assertEquals("12", UserDaoHelper.getExamId());
        TestSupport.await(() -> shown(main, "施工管理基础班") != null);
        assertNull(shown(main, "建设工程经济精讲班"));
        // the question-bank tab follows
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Moving the pager to the question-bank tab shows that tab reloaded for exam 12 instead of
        // keeping the earlier exam's bank.
        TestSupport.await(() -> shown(main, "二建管理题库") != null);
        assertNull(shown(main, "一建经济题库"));
    }

    @Test
    public void theCourseTabFollowsAnExamChosenAfterItsViewWasRebuilt() {
        TestSupport.login();
        MainActivity main = main(1);
        TestSupport.await(() -> shown(main, "建设工程经济精讲班") != null);
        // the pager takes the tab's view down and builds it again; the fragment stays
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment course = null;
        for (Fragment f : fm.getFragments()) if (f instanceof CourseFragment) course = f;
        // commitNow runs each transaction at once, so the view read below is the rebuilt one, not
        // the one from before the detach.
        fm.beginTransaction().detach(course).commitNow();
        fm.beginTransaction().attach(course).commitNow();
        View tab = course.getView();
        click(tab.findViewById(R.id.ll_test));
        View exams = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestSupport.await(() -> find(exams, "二级建造师") != null);
        click(find(exams, "二级建造师"));
        // Assertions go through the rebuilt view held in tab, so a fragment that still updates its
        // first view fails here.
        assertEquals("二级建造师", ((TextView) tab.findViewById(R.id.tv_test)).getText().toString());
        TestSupport.await(() -> find(tab, "施工管理基础班") != null);
    }

    @Test
    public void questionTabShowsTheExamsProducts() {
        // Starting on item 2 loads the stored exam's question products; a bank for exam 12 must
        // not appear.
        TestSupport.login();
        MainActivity main = main(2);
        TestSupport.await(() -> shown(main, "一建经济题库") != null);
        assertNotNull(shown(main, "一建全科题库"));
        assertNull(shown(main, "二建管理题库"));
    }

    @Test
    public void mineTabShowsTheLearner() {
        TestSupport.login();
        MainActivity main = main(3);
        // The learner's name appears once the mine tab loads, together with the log-out button and
        // the version text.
        TestSupport.await(() -> shown(main, "张三") != null);
        assertTrue(main.findViewById(R.id.bt_outlogin).isShown());
        assertEquals("V1.0", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void versionCheckOffersOnlyANewerVersionAndDownloadsIt() {
        StubServer server = TestSupport.server();
        UserDaoHelper.savaExam("11", "一级建造师");
        // DownloadManager keeps a single instance; releasing it first means the await below sees
        // one created by this check, not a leftover from another test.
        if (DownloadManager.getInstance() != null) DownloadManager.getInstance().release();
        main(1);
        // the check reached the updater, which offers nothing for the installed version
        TestSupport.await(() -> DownloadManager.getInstance() != null);
        // No dialog: the installed build is not older than the server's version.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        String current = server.db.version.version;
        // Raising the server's version to 2 makes the next main screen's check find a newer build;
        // the finally block puts the old value back for later tests.
        server.db.version.version = "2";
        try {
            main(1);
            TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(offer).getTitle().toString().startsWith("发现新版本"));
            // Accepting starts the download; when it is done the updater asks the system to
            // install the file with an ACTION_VIEW intent.
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent[] install = new Intent[1];
            // A one-element array carries the intent out of the lambda, which can only capture
            // effectively final locals.
            TestSupport.await(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            File apk = new File(install[0].getData().getPath());
            assertEquals("yucai.apk", apk.getName());
            // A non-empty file shows the stub server actually served the package.
            assertTrue(apk.length() > 0);
        } finally {
            server.db.version.version = current;
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void backTwiceQuits() {
        TestSupport.server();
        UserDaoHelper.savaExam("11", "一级建造师");
        MainActivity main = main(1);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed, only warns with a toast and does not finish the
        // screen.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The second press calls System.exit; a SecurityManager whose checkExit throws turns that
        // into a catchable exception so the test JVM keeps running, and the empty checkPermission
        // allows everything else so installing the manager blocks nothing.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if the second press returns without calling exit.
            fail("the second back should end the process");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The previous manager is restored even when an assertion fails, so exit checks do not
            // carry into later tests.
            System.setSecurityManager(before);
        }
        // The exception comes out of exit, so finishing the screen happens before exit is called.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRecycledRowOfAChoiceListShowsItsOwnChoice() {
        Application app = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        // Gson's fromJson reads these lenient strings, with unquoted names and single quotes, into
        // beans without any server.
        List<CourseHome.SubjectBean> subjects = gson.fromJson("[{id:1,name:'经济'},{id:2,name:'管理'}]", new TypeToken<List<CourseHome.SubjectBean>>() {}.getType());
        ClassifyCouserAdapter tabs = new ClassifyCouserAdapter(app, R.layout.text_iten2, subjects);
        // The popup adapter gets the tab adapter and reads its chosen position when binding, so
        // the two lists show one choice.
        ClassifyPopupWindowAdapter popup = new ClassifyPopupWindowAdapter(app, R.layout.popw_iten4, subjects, tabs);
        // Creating one holder and binding it again to different data imitates RecyclerView reusing
        // a row.
        ViewHolder row = popup.createViewHolder(new FrameLayout(app), 0);
        popup.bindViewHolder(row, 0);
        // Before any choice, row 0 is drawn as chosen, in white.
        assertEquals(ContextCompat.getColor(app, R.color.white), ((TextView) row.itemView).getCurrentTextColor());
        // another subject chosen: the list is drawn again and 经济 is plain
        tabs.setmClickPosition(1);
        // Rebinding the same holder must reset the colour; a row that kept white would show two
        // choices.
        popup.bindViewHolder(row, 0);
        assertEquals(ContextCompat.getColor(app, R.color.black), ((TextView) row.itemView).getCurrentTextColor());

        List<CommonBean> exams = gson.fromJson("[{id:'1',name:'建造师',children:[{id:'11',name:'一级建造师'}]},"
                + "{id:'2',name:'造价师',children:[{id:'21',name:'一级造价师'},{id:'22',name:'二级造价师'}]},{id:'3',name:'其他'}]", new TypeToken<List<CommonBean>>() {}.getType());
        // Each section's children fill an inner grid in its row; 其他 has no children.
        SuperTestAdapter sections = new SuperTestAdapter(app, exams, false);
        row = sections.createViewHolder(new FrameLayout(app), 0);
        RecyclerView grid = row.getView(R.id.rc_ite1);
        // scrolling brings the row back to 建造师, then on to a section without exams
        sections.bindViewHolder(row, 0);
        sections.bindViewHolder(row, 1);
        sections.bindViewHolder(row, 0);
        // After the pass through 造价师 the grid holds 建造师's children again, not those of the
        // previous binding.
        assertEquals(exams.get(0).getChildren(), ((TestCategoryAdapter) grid.getAdapter()).getDatas());
        sections.bindViewHolder(row, 2);
        // A section with no children leaves the grid without an adapter, so no exams from the last
        // binding stay visible.
        assertNull(grid.getAdapter());
    }
}
