/*
 * Robolectric tests of SuggestActivity's three modes and of WebActivity. SuggestActivity takes its
 * mode from the "activityType" extra. Feedback is checked on the device before anything reaches
 * the server's feedback list. Help and about texts come from the server as HTML, and the screen is
 * expected to show them rendered. The web test checks only what WebActivity does with its URL and
 * TITLE extras.
 */
package com.drarovik.main.chaosw.account;

import static com.drarovik.main.chaosw.account.Accounts.db;
import static com.drarovik.main.chaosw.account.Accounts.text;
import static com.drarovik.main.chaosw.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.TestSupport;
import com.drarovik.main.chaosw.config.Configuration;
import com.drarovik.main.chaosw.mvp.Presenter.SuggestPresenter;
import com.drarovik.main.chaosw.mvp.View.activity.SuggestActivity;
import com.drarovik.main.chaosw.mvp.View.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Feedback, help centre and about us (one screen, three modes), and the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class SuggestTest {

    /**
     * The "activityType" string takes one of the SuggestPresenter constants: FEEDBACK, HELP_CENTER
     * or ABOUT_US.
     */
    private static SuggestActivity open(String activityType) {
        return Robolectric.buildActivity(SuggestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuggestActivity.class)
                        .putExtra("activityType", activityType)).setup().get();
    }

    @Test
    public void feedbackIsCheckedThenStoredOnTheServer() {
        // These screens need the stub server but no login, so only server() is called.
        TestSupport.server();
        SuggestActivity a = open(SuggestPresenter.FEEDBACK);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_suggest).getVisibility());
        // The list size before submitting lets the test show that refused attempts added nothing.
        int before = db().feedback.size();
        a.findViewById(R.id.tv_suggest_submit).performClick();
        assertEquals("请输入您宝贵的意见", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_suggest_content, "视频能否加快进？");
        // A ten-digit phone is refused; the eleven-digit one below is accepted.
        type(a, R.id.et_suggest_phone, "1381234567");
        a.findViewById(R.id.tv_suggest_submit).performClick();
        assertEquals("输入正确手机", ShadowToast.getTextOfLatestToast());
        assertEquals(before, db().feedback.size());

        type(a, R.id.et_suggest_phone, "13812345678");
        a.findViewById(R.id.tv_suggest_submit).performClick();
        TestSupport.await(a::isFinishing);
        assertEquals("您的意见提交成功", ShadowToast.getTextOfLatestToast());
        // The newest feedback is at the end of the list.
        Map<String, String> last = db().feedback.get(db().feedback.size() - 1);
        assertEquals("视频能否加快进？", last.get("content"));
        assertEquals("13812345678", last.get("phone"));
    }

    @Test
    public void helpAndAboutShowTheServersTexts() {
        TestSupport.server();
        SuggestActivity help = open(SuggestPresenter.HELP_CENTER);
        assertEquals(View.GONE, help.findViewById(R.id.ll_suggest).getVisibility());
        // The server text is HTML, so the expected value is its Html.fromHtml rendering, which is
        // what the TextView shows.
        String helpText = Html.fromHtml(db().texts.help).toString();
        TestSupport.await(() -> text(help, R.id.tv_us_helpe).equals(helpText));
        // The wait above would also pass with two empty strings, so the help text must not be
        // empty.
        assertFalse(helpText.isEmpty());

        SuggestActivity about = open(SuggestPresenter.ABOUT_US);
        assertEquals(View.VISIBLE, about.findViewById(R.id.sc_about).getVisibility());
        String aboutText = Html.fromHtml(db().texts.about).toString();
        TestSupport.await(() -> text(about, R.id.tv_us_introduce).equals(aboutText));
        // The contact text is asserted without its own wait; it is expected to be set by the time
        // the about text has shown.
        assertEquals(Html.fromHtml(db().texts.contact).toString(), text(about, R.id.tv_us_detail));
    }

    @Test
    public void theWebPageLoadsItsUrlUnderItsTitle() {
        // The URL is built on Configuration.DOMAIN_NAME, and getLastLoadedUrl must show the
        // WebView loaded it unchanged.
        String url = Configuration.DOMAIN_NAME + "page.html";
        WebActivity a = Robolectric.buildActivity(WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                        .putExtra(WebActivity.URL, url).putExtra(WebActivity.TITLE, "活动")).setup().get();
        WebView web = a.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("活动", text(a, R.id.tv_action_bar_title));
        a.findViewById(R.id.iv_back_left).performClick();
        // The back arrow finishes the screen.
        assertTrue(a.isFinishing());
    }
}
