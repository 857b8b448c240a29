/*
 * Walks course 101's buy flow against the stub server. confirmCourse opens the course details,
 * taps buy, builds ConfirmOrderActivity from the intent that was started, and waits for the
 * preview. createOrder taps the same button, waits for its text to change, and looks up the order
 * the server holds under the number shown. The button's text thus marks the stage: preview first,
 * then created and ready to pay. setUp notes how many orders were seeded, and tearDown trims any
 * that were added after them. text is also used by MyOrdersTest.
 */
package com.drarovik.main.chaosw.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.TestSupport;
import com.drarovik.main.chaosw.mvp.View.activity.ConfirmOrderActivity;
import com.drarovik.main.chaosw.mvp.View.activity.CourseDetailsActivity;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import stubserver.StubServer;

/** Confirming and paying an order for a course, with and without a coupon. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private StubServer server;
    /**
     * The size of the orders list before the test; anything from this index on was appended by the
     * test.
     */
    private int seededOrders;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.login();
        seededOrders = server.db.orders.size();
    }

    /** The orders a test created go again, so that other tests' order lists stay as seeded. */
    @After
    public void tearDown() {
        // Clearing the subList view removes the appended orders from the server's list itself.
        server.db.orders.subList(seededOrders, server.db.orders.size()).clear();
    }

    /** From course 101's buy button to the confirm screen, showing the preview. */
    private ActivityController<ConfirmOrderActivity> confirmCourse() {
        CourseDetailsActivity course = CourseTest.openCourse("0", "101");
        Screens.await(course.getWindow().getDecorView(), "建设工程经济精讲班");
        course.findViewById(R.id.ll_apply).performClick();
        Intent next = shadowOf(course).getNextStartedActivity();
        ActivityController<ConfirmOrderActivity> c = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup();
        // The button reads "去开通" once the preview has loaded, so the prices on screen are ready to
        // check.
        TestSupport.await(() -> "去开通".equals(text(c.get(), R.id.btn_confirm_pay)));
        return c;
    }

    /** Taps the button and waits for the created order; returns it as the server holds it. */
    private Db.Order createOrder(ConfirmOrderActivity c) {
        c.findViewById(R.id.btn_confirm_pay).performClick();
        // The text changes to "立即付款" once the order exists, and tv_orderid then holds its number.
        TestSupport.await(() -> "立即付款".equals(text(c, R.id.btn_confirm_pay)));
        return order(text(c, R.id.tv_orderid));
    }

    private Db.Order order(String sn) {
        for (Db.Order o : server.db.orders) if (o.sn.equals(sn)) return o;
        // An AssertionError makes a missing order fail the test with its number rather than with a
        // null pointer.
        throw new AssertionError("no order " + sn);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the coupon popup on the given tab (rb1 usable, rb2 unusable) and returns its content. */
    private View coupons(ConfirmOrderActivity c, int tab) {
        c.findViewById(R.id.youhuiquan).performClick();
        // The popup is reached through the application shadow's latest popup window; tapping rb1
        // or rb2 picks the usable or unusable tab.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(tab).performClick();
        return pop;
    }

    @Test
    public void confirmWithoutCouponShowsTheServersTotal() {
        ConfirmOrderActivity c = confirmCourse().get();
        assertEquals("980.00", text(c, R.id.tv_price));
        Db.Order o = createOrder(c);
        assertEquals("class", o.target_type);
        // Without a coupon the server stores coupon_amount "0.00" and price "980.00", and the
        // screen shows the server's price.
        assertEquals("0.00", o.coupon_amount);
        assertEquals("980.00", o.price);
        assertEquals(o.price, text(c, R.id.tv_price));
    }

    @Test
    public void confirmWithCouponShowsTheServersTotal() {
        ConfirmOrderActivity c = confirmCourse().get();
        View pop = coupons(c, R.id.rb1);
        Screens.row(Screens.await(pop, "满500减100")).performClick();
        pop.findViewById(R.id.bt).performClick();
        // The preview shows the discount as "-100.0", while the stored order has "100.00" and
        // price 980.00 − 100.00 = 880.00.
        assertEquals("-100.0", text(c, R.id.tv_yhq_price));
        Db.Order o = createOrder(c);
        assertEquals(1, o.coupon_id);
        assertEquals("100.00", o.coupon_amount);
        assertEquals("880.00", o.price);
        assertEquals("880.00", text(c, R.id.tv_price));
    }

    @Test
    public void payLeavesTheOrderUnpaidAndTheAppSaysSo() {
        ActivityController<ConfirmOrderActivity> ctl = confirmCourse();
        ConfirmOrderActivity c = ctl.get();
        Db.Order o = createOrder(c);
        // Alipay (the default): the payment service answers unpaid
        c.findViewById(R.id.btn_confirm_pay).performClick();
        TestSupport.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Alipay payment leaves the order in status "created".
        assertEquals("created", o.status);
        // WeChat H5: the server's page is loaded in the hidden WebView; back in the app the order is still unpaid
        ShadowToast.reset();
        c.findViewById(R.id.ll_wechat).performClick();
        c.findViewById(R.id.btn_confirm_pay).performClick();
        WebView web = c.findViewById(R.id.webview);
        TestSupport.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The WeChat page URL carries this order's number.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("pay/wechat?sn=" + o.sn));
        // Pausing and resuming stands for coming back to the app from the payment page; the app
        // then reports the order still unpaid.
        ctl.pause().resume();
        TestSupport.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("created", o.status);
    }

    @Test
    public void oneUsableCouponIsChosenAndSetsThePreviewTotal() {
        ConfirmOrderActivity c = confirmCourse().get();
        View pop = coupons(c, R.id.rb2);
        Screens.row(Screens.await(pop, "满2000减300")).performClick();
        // Tapping a coupon on the unusable tab leaves the confirm button bt hidden.
        assertEquals(View.GONE, pop.findViewById(R.id.bt).getVisibility());
        pop.findViewById(R.id.rb1).performClick();
        Screens.row(Screens.await(pop, "通用券")).performClick();
        pop.findViewById(R.id.bt).performClick();
        assertEquals("2", c.getMvpPresenter().couponId);
        // Choosing the coupon sets the presenter's couponId to "2" and lowers the preview from
        // 980.00 to 930.00, 50.00 less.
        assertEquals("930.00", text(c, R.id.tv_price));
    }

    @Test
    public void aQuestionBankOrderTakesNoCoupon() {
        ProductInfoBean product = new Gson().fromJson("{\"id\":301,\"name\":\"一建经济题库\",\"price\":\"99.00\"}", ProductInfoBean.class);
        // The product is passed under the "ProductInfoBean" extra, and the screen goes straight to
        // the "立即付款" stage.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra("ProductInfoBean", product);
        ConfirmOrderActivity c = Robolectric.buildActivity(ConfirmOrderActivity.class, i).setup().get();
        TestSupport.await(() -> "立即付款".equals(text(c, R.id.btn_confirm_pay)));
        assertEquals("99.00", text(c, R.id.tv_price));
        int n = server.db.orders.size();
        // Even with couponId forced to "2", the question-bank order of type "tiku" is stored with
        // coupon_id 0 and the full 99.00.
        c.getMvpPresenter().couponId = "2";
        c.getMvpPresenter().createOrder("301", "tiku");
        TestSupport.await(() -> server.db.orders.size() == n + 1);
        // The new order is appended, so it sits at index n.
        Db.Order o = server.db.orders.get(n);
        assertEquals(0, o.coupon_id);
        assertEquals("99.00", o.price);
    }
}
