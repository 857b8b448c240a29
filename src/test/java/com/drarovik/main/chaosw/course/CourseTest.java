/*
 * Robolectric tests that drive the course-browsing screens against the local test server with a
 * user signed in. Each test builds an activity and waits with Screens.await for text that arrives
 * from the server. It then taps rows, tabs or share icons and checks either the intent the
 * activity would have started or the latest toast. openCourse is the shared way into the details
 * screen.
 */
package com.drarovik.main.chaosw.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.TestSupport;
import com.drarovik.main.chaosw.mvp.View.activity.ComboActivity;
import com.drarovik.main.chaosw.mvp.View.activity.CourseDetailsActivity;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Browsing: combos, a course's three tabs with its trial video, share, and a course that is not there. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    /**
     * Runs before every test, so each one starts with the test server up and a session in place.
     */
    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.login();
    }

    /**
     * The details screen reads its course from the type and ID extras, and IMAGEVIEW is passed
     * empty. setup() takes the activity through create, start and resume, but the course data may
     * still be loading, so callers wait for its title before they touch anything.
     */
    static CourseDetailsActivity openCourse(String type, String id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class)
                .putExtra("type", type).putExtra("ID", id).putExtra("IMAGEVIEW", "");
        return Robolectric.buildActivity(CourseDetailsActivity.class, i).setup().get();
    }

    @Test
    public void combosListThePackagesAndOpenOne() {
        // The combo list fills from the server, so the test waits for a package name before
        // looking for the 经济冲刺组合 row.
        ComboActivity a = Robolectric.buildActivity(ComboActivity.class).setup().get();
        View screen = a.getWindow().getDecorView();
        Screens.await(screen, "一建全科套餐");
        Screens.row(Screens.find(screen, "经济冲刺组合")).performClick();
        // Robolectric only records the start, and getNextStartedActivity consumes that record. The
        // expected extras are type "1" and ID "202", the values the list row is expected to hand
        // to the details screen.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
        assertEquals("202", next.getStringExtra("ID"));
    }

    @Test
    public void courseShowsItsThreeTabsAndPlaysTheTrial() {
        // Course 101 with type "0" is the regular course whose first lesson is a free trial.
        CourseDetailsActivity a = openCourse("0", "101");
        View screen = a.getWindow().getDecorView();
        Screens.await(screen, "建设工程经济精讲班");
        MyJZVideoPlayerStandard player = a.findViewById(R.id.videoplayer);
        // The player is expected to be loaded with the trial lesson 1001 as soon as the course is
        // shown.
        assertTrue(player.getCurrentUrl().toString().endsWith("video/1001.mp4"));
        // 目录 is the first tab: the free lesson plays, the locked one asks to buy
        Screens.row(Screens.await(screen, "第二讲 财务分析")).performClick();
        // The toast is read straight after the tap, so the locked-lesson check must show its toast
        // synchronously.
        assertEquals("请购买", ShadowToast.getTextOfLatestToast());
        // Each radio button swaps the tab's content, and the text awaited proves that the tab's
        // data was loaded and shown.
        a.findViewById(R.id.rb_details).performClick();
        Screens.await(screen, "工程经济全部考点精讲");
        a.findViewById(R.id.rb_evaluation).performClick();
        Screens.await(screen, "讲得很清楚，例题实用。");
        // The comment counter label is expected to reflect the single review on the server.
        assertNotNull(Screens.find(screen, "评论(+1)"));
    }

    @Test
    public void shareReachesTheSdks() {
        // A bare PackageInfo registered with the shadow package manager is enough for the app to
        // see this package as installed.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        CourseDetailsActivity a = openCourse("0", "101");
        Screens.await(a.getWindow().getDecorView(), "建设工程经济精讲班");
        a.findViewById(R.id.tv_share).performClick();
        // The popup is reached through the activity's customPopWindow field, and its content view
        // holds the share icons.
        View popup = a.customPopWindow.getPopupWindow().getContentView();
        // QQ: the course's share link goes to the QQ app
        popup.findViewById(R.id.iv_qq).performClick();
        // The share intent is started asynchronously, so the test polls for it instead of reading
        // it at once.
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("share/class-101.html"));
        // WeChat is not installed here: the SDK's install check answers and the app says so
        a.findViewById(R.id.tv_share).performClick();
        popup.findViewById(R.id.iv_wx).performClick();
        // The toast comes from a later callback, so the test polls for it.
        TestSupport.await(() -> "您没有安装微信,无法进行分享！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCourseThatIsNotThereCannotBeShared() {
        // Course 999 does not exist on the test server, so the screen reports that and never loads
        // a course.
        CourseDetailsActivity a = openCourse("0", "999");
        TestSupport.await(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.tv_share).performClick();
        a.customPopWindow.getPopupWindow().getContentView().findViewById(R.id.iv_qq).performClick();
        // Sharing is still offered, and with no course loaded it is expected to fail at once with
        // a toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
