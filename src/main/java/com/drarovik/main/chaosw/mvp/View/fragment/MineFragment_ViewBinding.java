/*
 * Connects MineFragment to its inflated layout. The constructor looks up each annotated view in
 * source and stores it in the fragment's fields. For the seventeen clickable views it also
 * installs a listener that forwards to MineFragment.onClick and keeps the view in a private field
 * of this binder. unbind reverses all of this: it drops the target, nulls the twenty fragment
 * fields, then removes the seventeen listeners and clears those references. The constructor runs
 * on the UI thread, and unbind may be called only once per binder.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only while bound. unbind sets it to null and uses that null to detect a
   * second call.
   */
  private MineFragment target;

  /**
   * There is one reference per clickable view, kept so unbind can clear each listener without
   * looking the view up in the layout again.
   */
  private View llUrerViewRef;
  private View llOrderViewRef;
  private View llCacheViewRef;
  private View ll_wdxyViewRef;
  private View rlCouponsViewRef;
  private View rlWdkcViewRef;
  private View rlWdbjViewRef;
  private View rlWdjlViewRef;
  private View rlWdscViewRef;
  private View rlZtjlViewRef;
  private View rlCpbbViewRef;
  private View rlGgwmViewRef;
  private View rlBbzxViewRef;
  private View rlYyfkViewRef;
  private View btOutlogin;
  private View rlCheckUpdateViewRef;
  private View rlWdtkViewRef;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // This one variable is reused for each clickable view. The view is looked up untyped, cast for
    // the fragment field, saved in its ref field, then given its listener.
    View view;
    // Views without a click handler are looked up and cast in one step. They need no binder field
    // because there is no listener to remove later.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The description string is used only in the exception message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.ll_urer, "field 'llUrer' and method 'onClick'");
    target.llUrer = Utils.castView(view, R.id.ll_urer, "field 'llUrer'", LinearLayout.class);
    llUrerViewRef = view;
    // After a click, ButterKnife's DebouncingOnClickListener ignores further clicks on any view
    // until a runnable it posts has run, so a quick double tap does not open two screens. doClick
    // then passes the clicked view to onClick, which chooses the branch by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, which is why unbind must remove it before the
        // fragment is released.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onClick'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    llOrderViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cache, "field 'llCache' and method 'onClick'");
    target.llCache = Utils.castView(view, R.id.ll_cache, "field 'llCache'", LinearLayout.class);
    llCacheViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdxy, "field 'll_wdxy' and method 'onClick'");
    target.ll_wdxy = Utils.castView(view, R.id.ll_wdxy, "field 'll_wdxy'", LinearLayout.class);
    ll_wdxyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupons, "field 'rlCoupons' and method 'onClick'");
    target.rlCoupons = Utils.castView(view, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
    rlCouponsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wdkc, "field 'rlWdkc' and method 'onClick'");
    target.rlWdkc = Utils.castView(view, R.id.rl_wdkc, "field 'rlWdkc'", RelativeLayout.class);
    rlWdkcViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wdbj, "field 'rlWdbj' and method 'onClick'");
    target.rlWdbj = Utils.castView(view, R.id.rl_wdbj, "field 'rlWdbj'", RelativeLayout.class);
    rlWdbjViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wdjl, "field 'rlWdjl' and method 'onClick'");
    target.rlWdjl = Utils.castView(view, R.id.rl_wdjl, "field 'rlWdjl'", RelativeLayout.class);
    rlWdjlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wdsc, "field 'rlWdsc' and method 'onClick'");
    target.rlWdsc = Utils.castView(view, R.id.rl_wdsc, "field 'rlWdsc'", RelativeLayout.class);
    rlWdscViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ztjl, "field 'rlZtjl' and method 'onClick'");
    target.rlZtjl = Utils.castView(view, R.id.rl_ztjl, "field 'rlZtjl'", RelativeLayout.class);
    rlZtjlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cpbb, "field 'rlCpbb' and method 'onClick'");
    target.rlCpbb = Utils.castView(view, R.id.rl_cpbb, "field 'rlCpbb'", RelativeLayout.class);
    rlCpbbViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ggwm, "field 'rlGgwm' and method 'onClick'");
    target.rlGgwm = Utils.castView(view, R.id.rl_ggwm, "field 'rlGgwm'", RelativeLayout.class);
    rlGgwmViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bbzx, "field 'rlBbzx' and method 'onClick'");
    target.rlBbzx = Utils.castView(view, R.id.rl_bbzx, "field 'rlBbzx'", RelativeLayout.class);
    rlBbzxViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yyfk, "field 'rlYyfk' and method 'onClick'");
    target.rlYyfk = Utils.castView(view, R.id.rl_yyfk, "field 'rlYyfk'", RelativeLayout.class);
    rlYyfkViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_outlogin, "field 'btOutlogin' and method 'onClick'");
    target.btOutlogin = Utils.castView(view, R.id.bt_outlogin, "field 'btOutlogin'", Button.class);
    // The binder keeps the logout button in a field named btOutlogin, the only ref field without
    // the ViewRef suffix. It is separate from target.btOutlogin, and unbind clears it the same way
    // as the others.
    btOutlogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "field 'rlCheckUpdate' and method 'onClick'");
    target.rlCheckUpdate = Utils.castView(view, R.id.ll_check_update, "field 'rlCheckUpdate'", LinearLayout.class);
    rlCheckUpdateViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvVersion has no click handler, so it is bound by type only. Each lookup is independent, so
    // the order of these calls does not change behaviour.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wdtk, "field 'rl_wdtk' and method 'onClick'");
    target.rl_wdtk = Utils.castView(view, R.id.rl_wdtk, "field 'rl_wdtk'", RelativeLayout.class);
    rlWdtkViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the fragment's fields can
    // still be nulled through it.
    MineFragment target = this.target;
    // A second unbind finds this.target already null, because the first call cleared it, and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the fragment no longer holds views of a layout that
    // is being torn down.
    target.ivHead = null;
    target.tvName = null;
    target.llUrer = null;
    target.llOrder = null;
    target.llCache = null;
    target.ll_wdxy = null;
    target.rlCoupons = null;
    target.rlWdkc = null;
    target.rlWdbj = null;
    target.rlWdjl = null;
    target.rlWdsc = null;
    target.rlZtjl = null;
    target.rlCpbb = null;
    target.rlGgwm = null;
    target.rlBbzx = null;
    target.rlYyfk = null;
    target.btOutlogin = null;
    target.rlCheckUpdate = null;
    target.tvVersion = null;
    target.rl_wdtk = null;

    // Each listener is removed before its reference is dropped. The listeners capture target, so
    // leaving them on live views would keep the fragment reachable.
    llUrerViewRef.setOnClickListener(null);
    llUrerViewRef = null;
    llOrderViewRef.setOnClickListener(null);
    llOrderViewRef = null;
    llCacheViewRef.setOnClickListener(null);
    llCacheViewRef = null;
    ll_wdxyViewRef.setOnClickListener(null);
    ll_wdxyViewRef = null;
    rlCouponsViewRef.setOnClickListener(null);
    rlCouponsViewRef = null;
    rlWdkcViewRef.setOnClickListener(null);
    rlWdkcViewRef = null;
    rlWdbjViewRef.setOnClickListener(null);
    rlWdbjViewRef = null;
    rlWdjlViewRef.setOnClickListener(null);
    rlWdjlViewRef = null;
    rlWdscViewRef.setOnClickListener(null);
    rlWdscViewRef = null;
    rlZtjlViewRef.setOnClickListener(null);
    rlZtjlViewRef = null;
    rlCpbbViewRef.setOnClickListener(null);
    rlCpbbViewRef = null;
    rlGgwmViewRef.setOnClickListener(null);
    rlGgwmViewRef = null;
    rlBbzxViewRef.setOnClickListener(null);
    rlBbzxViewRef = null;
    rlYyfkViewRef.setOnClickListener(null);
    rlYyfkViewRef = null;
    btOutlogin.setOnClickListener(null);
    btOutlogin = null;
    rlCheckUpdateViewRef.setOnClickListener(null);
    rlCheckUpdateViewRef = null;
    rlWdtkViewRef.setOnClickListener(null);
    rlWdtkViewRef = null;
  }
}
