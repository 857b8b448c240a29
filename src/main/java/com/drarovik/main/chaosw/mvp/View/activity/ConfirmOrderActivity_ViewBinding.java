/*
 * Links the view fields of ConfirmOrderActivity to the views under a root view and clears them
 * again later. The one-argument constructor takes the activity window's decor view as the root;
 * the two-argument one looks up each id and casts the view to its field's type. unbind sets the
 * same fields to null one time and drops the activity reference, so the activity must not use
 * those views afterwards.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to tell that it has already run.
   */
  private ConfirmOrderActivity target;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // The decor view is the window's top view, so ids anywhere in the activity's content are
    // found; the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist with a matching type; otherwise findRequiredViewAsType
    // throws an error that names the quoted field, so a layout change that removes or retypes a
    // view shows up at bind time.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll_yhq = Utils.findRequiredViewAsType(source, R.id.ll_yhq, "field 'll_yhq'", LinearLayout.class);
    target.ll_hj = Utils.findRequiredViewAsType(source, R.id.ll_hj, "field 'll_hj'", LinearLayout.class);
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.tvTitlePop = Utils.findRequiredViewAsType(source, R.id.tv_title_pop, "field 'tvTitlePop'", TextView.class);
    target.ivMagPop = Utils.findRequiredViewAsType(source, R.id.iv_mag_pop, "field 'ivMagPop'", ImageView.class);
    target.tvSubjects = Utils.findRequiredViewAsType(source, R.id.tv_subjects, "field 'tvSubjects'", TextView.class);
    target.tvPricePop = Utils.findRequiredViewAsType(source, R.id.tv_price_pop, "field 'tvPricePop'", TextView.class);
    target.kecheng = Utils.findRequiredViewAsType(source, R.id.kecheng, "field 'kecheng'", LinearLayout.class);
    target.tvSubjects2 = Utils.findRequiredViewAsType(source, R.id.tv_subjects2, "field 'tvSubjects2'", TextView.class);
    target.tvPricePop2 = Utils.findRequiredViewAsType(source, R.id.tv_price_pop2, "field 'tvPricePop2'", TextView.class);
    target.tiku = Utils.findRequiredViewAsType(source, R.id.tiku, "field 'tiku'", LinearLayout.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'tvQuan'", TextView.class);
    target.youhuiquan = Utils.findRequiredViewAsType(source, R.id.youhuiquan, "field 'youhuiquan'", LinearLayout.class);
    target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cbWechat'", CheckBox.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.tv_yhq_price = Utils.findRequiredViewAsType(source, R.id.tv_yhq_price, "field 'tv_yhq_price'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.btnConfirmPay = Utils.findRequiredViewAsType(source, R.id.btn_confirm_pay, "field 'btnConfirmPay'", Button.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    // intWeb and onDestroy in the activity depend on this assignment; until it runs, the field is
    // null.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind throws IllegalStateException, so clearing cannot happen twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing fields means this binder no longer holds the
    // activity, even if it lives on.
    this.target = null;

    // After this point any activity code that reads these fields gets null; the null check in
    // onDestroy on webview is one place that copes with that.
    target.ll = null;
    target.ll_yhq = null;
    target.ll_hj = null;
    target.mb = null;
    target.tvTitlePop = null;
    target.ivMagPop = null;
    target.tvSubjects = null;
    target.tvPricePop = null;
    target.kecheng = null;
    target.tvSubjects2 = null;
    target.tvPricePop2 = null;
    target.tiku = null;
    target.tvQuan = null;
    target.youhuiquan = null;
    target.tvOrderid = null;
    target.tvTime = null;
    target.cbAlipay = null;
    target.llAlipay = null;
    target.cbWechat = null;
    target.llWechat = null;
    target.tv_yhq_price = null;
    target.tvPrice = null;
    target.btnConfirmPay = null;
    target.iv_delete = null;
    target.webview = null;
  }
}
