/*
 * Checks the order and coupon screens against the stub server. Tests open the order list, the
 * order details screen and the coupon list, and switch pages with the tab helper. They wait for
 * order numbers or coupon titles, then check the intents that rows start or the status the stub db
 * records. One test binds the order adapter directly, without a list. anUnpaidOrderIsCancelled
 * adds its own order to the stub db.
 */
package com.drarovik.main.chaosw.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.TestSupport;
import com.drarovik.main.chaosw.mvp.View.activity.ConfirmOrderActivity;
import com.drarovik.main.chaosw.mvp.View.activity.CouponsActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyOrderActivity;
import com.drarovik.main.chaosw.mvp.View.activity.OrderDetailsActivity;
import com.drarovik.main.chaosw.mvp.View.adapter.MyOrderCourseAdapter;
import com.drarovik.main.chaosw.mvp.model.Order;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Db;
import stubserver.StubServer;

/** My orders by state, cancelling one, an order's details, and my coupons by state. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    /**
     * The shared stub server; the cancel test appends an order to its live list.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.login();
    }

    /** Shows page index of the screen's tabs and returns that page's view. */
    private static View tab(android.app.Activity a, int index) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        // The page is taken from the adapter's getItem, and the helper waits until that fragment
        // has a view, so callers search a page that has been laid out.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        TestSupport.await(() -> page.getView() != null);
        return page.getView();
    }

    @Test
    public void ordersAreListedByState() {
        // The "index" extra 1 opens the list on its second tab, where the comment below places the
        // paid orders.
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("index", 1)).setup().get();
        View screen = a.getWindow().getDecorView();
        // 已付款: a course row and a question-bank row
        Screens.await(screen, "建设工程经济精讲班");
        Screens.await(screen, "一建全科题库");
        // A paid order's row starts the details screen with its number under "sn".
        Screens.row(Screens.find(screen, "S2024000001")).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("S2024000001", details.getStringExtra("sn"));
        // 待付款: the row goes on to pay that order
        Screens.row(Screens.await(tab(a, 0), "S2024000003")).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("S2024000003", ((Order) pay.getSerializableExtra("order")).getSn());
    }

    @Test
    public void anUnpaidOrderIsCancelled() {
        // An extra order of user "1" with no status set, which the test expects to see among the
        // unpaid orders on tab 0.
        Db.Order o = new Db.Order();
        o.sn = "S-CANCEL-1";
        o.user_id = "1";
        o.target_type = "tiku";
        o.target_id = "303";
        o.goods_name = "二建管理题库";
        o.goods_price = o.price = "69.00";
        server.db.orders.add(o);
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        View row = Screens.row(Screens.await(tab(a, 0), "S-CANCEL-1"));
        // tv_qx in the row cancels the order; the test waits for the server's status, then for the
        // row to leave tab 0 and appear on tab 2.
        row.findViewById(R.id.tv_qx).performClick();
        TestSupport.await(() -> "cancelled".equals(o.status));
        TestSupport.await(() -> Screens.find(tab(a, 0), "S-CANCEL-1") == null);
        Screens.await(tab(a, 2), "S-CANCEL-1");
    }

    @Test
    public void orderDetailsShowTheOrder() {
        // The details screen gets the order number, subject name and state text as extras.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("sn", "S2024000001").putExtra("subjects", "建设工程经济").putExtra("mParam1", "已付款");
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class, i).setup().get();
        View screen = a.getWindow().getDecorView();
        Screens.await(screen, "建设工程经济精讲班");
        assertEquals("S2024000001", OrderTest.text(a, R.id.tv_orderid));
        assertEquals("980.00", OrderTest.text(a, R.id.tv_hj));
        // For this paid order, the cancel button and the coupon line are hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tv_qx).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.youhuiquan).getVisibility());
    }

    @Test
    public void couponsAreListedByState() {
        CouponsActivity a = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        // The coupons are split over three tabs; a coupon shown on one tab is absent from another.
        View unused = tab(a, 0);
        Screens.await(unused, "满2000减300");
        assertNull(Screens.find(unused, "新人券"));
        Screens.await(tab(a, 1), "新人券");
        Screens.await(tab(a, 2), "节日券");
    }

    @Test
    public void aRecycledOrderRowShowsItsCoupon() {
        // The adapter is built for the unpaid state with a null list, and convert is called
        // directly on a holder inflated from its layout.
        MyOrderCourseAdapter rows = new MyOrderCourseAdapter("待付款", RuntimeEnvironment.getApplication(), null);
        ViewHolder row = ViewHolder.createViewHolder(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()), rows.getItemViewLayoutId());
        rows.convert(row, new Gson().fromJson("{sn:'S1',coupon_amount:'0.00',price:'980.00'}", Order.class), 0);
        // A coupon_amount of "0.00" hides ll_yhj; with "300.00", the same holder shows the line as
        // "300.00元", so convert sets the visibility both ways.
        assertEquals(View.GONE, row.getView(R.id.ll_yhj).getVisibility());
        rows.convert(row, new Gson().fromJson("{sn:'S2',coupon_amount:'300.00',price:'680.00'}", Order.class), 1);
        assertEquals(View.VISIBLE, row.getView(R.id.ll_yhj).getVisibility());
        assertEquals("300.00元", ((TextView) row.getView(R.id.tv_yhj)).getText().toString());
    }
}
