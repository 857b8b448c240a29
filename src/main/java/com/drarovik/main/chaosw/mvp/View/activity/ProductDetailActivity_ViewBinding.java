/*
 * Connects ProductDetailActivity's annotated fields to views found by id in a root view and
 * installs click forwarding for four of them. Each lookup goes through ButterKnife Utils, which
 * throws when a required view is missing or has the wrong type; the quoted description names the
 * field in that error. The four clickable views are each found once, then cast into the field,
 * given a DebouncingOnClickListener that calls target.onViewClicked, and kept in a private field.
 * unbind reverses this: it nulls every field and removes every listener, and may be called only
 * once.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it as the already-cleared flag.
     */
    private ProductDetailActivity target;

    /**
     * These four fields keep the clickable views so unbind can remove their listeners after the
     * activity's own fields are cleared.
     */
    private View view2131624380;

    private View view2131624383;

    private View view2131624209;

    private View view2131624314;

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
        // Binds against the window's decor view, so the content layout must already be set or
        // every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", MyActionBar.class);
        View view;
        // The same found view serves the typed field, the listener and the saved reference, so the
        // lookup happens once per id.
        view = Utils.findRequiredView(source, R.id.iv_back_left, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back_left, "field 'ivBack'", ImageView.class);
        view2131624380 = view;
        // The debouncing listener collapses rapid repeat clicks, so onViewClicked runs once per
        // burst rather than once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back_right, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = Utils.castView(view, R.id.tv_back_right, "field 'btnRight'", Button.class);
        view2131624383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_server, "field 'll_server' and method 'onViewClicked'");
        // ll_server is declared as a plain View, so no cast step is needed.
        target.ll_server = view;
        view2131624209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
        target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
        view2131624314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.vsHead = Utils.findRequiredViewAsType(source, R.id.vs_head, "field 'vsHead'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.ivBack = null;
        target.btnRight = null;
        target.tabs = null;
        target.viewPager = null;
        target.ll_server = null;
        target.tvBuyNow = null;
        target.llBottom = null;
        target.vsHead = null;

        // Removing the listeners drops the inner-class references back to the activity held by
        // these views.
        view2131624380.setOnClickListener(null);
        view2131624380 = null;
        view2131624383.setOnClickListener(null);
        view2131624383 = null;
        view2131624209.setOnClickListener(null);
        view2131624209 = null;
        view2131624314.setOnClickListener(null);
        view2131624314 = null;
    }
}
