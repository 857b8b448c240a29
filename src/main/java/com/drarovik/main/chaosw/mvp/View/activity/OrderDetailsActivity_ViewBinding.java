/*
 * Looks up each view that OrderDetailsActivity holds as a field in the given root view, checks it
 * is the expected widget class and stores it on the activity, then clears those same fields when
 * unbind is called. No click handlers are attached, so this binding keeps only the activity
 * reference. The one-argument constructor searches the window's decor view, which must already
 * hold the inflated layout. unbind may run once per binding instance, and after it the activity's
 * view fields are null.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; its being null is how unbind detects a second call.
   */
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity activity) {
    // Uses the decor view as the search root, so this must run after the content view is set, or
    // every required lookup below fails.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;
    // Every lookup here is required: if the id is missing from source, or the view found is not of
    // the given class, ButterKnife throws an IllegalStateException whose message includes the
    // quoted field description.
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.ivMagPop = Utils.findRequiredViewAsType(source, R.id.iv_mag_pop, "field 'ivMagPop'", ImageView.class);
    target.tvTitlePop = Utils.findRequiredViewAsType(source, R.id.tv_title_pop, "field 'tvTitlePop'", TextView.class);
    target.tvSubjects = Utils.findRequiredViewAsType(source, R.id.tv_subjects, "field 'tvSubjects'", TextView.class);
    target.tvPricePop = Utils.findRequiredViewAsType(source, R.id.tv_price_pop, "field 'tvPricePop'", TextView.class);
    target.llKecheng = Utils.findRequiredViewAsType(source, R.id.kecheng, "field 'llKecheng'", LinearLayout.class);
    target.tvSubjects2 = Utils.findRequiredViewAsType(source, R.id.tv_subjects2, "field 'tvSubjects2'", TextView.class);
    target.tvPricePop2 = Utils.findRequiredViewAsType(source, R.id.tv_price_pop2, "field 'tvPricePop2'", TextView.class);
    target.llTiku = Utils.findRequiredViewAsType(source, R.id.tiku, "field 'llTiku'", LinearLayout.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'tvQuan'", TextView.class);
    target.llYouhuiquan = Utils.findRequiredViewAsType(source, R.id.youhuiquan, "field 'llYouhuiquan'", LinearLayout.class);
    target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.paymentTime = Utils.findRequiredViewAsType(source, R.id.payment_time, "field 'paymentTime'", TextView.class);
    target.tvYhj = Utils.findRequiredViewAsType(source, R.id.tv_yhj, "field 'tvYhj'", TextView.class);
    target.llYhq = Utils.findRequiredViewAsType(source, R.id.ll_yhq, "field 'llYhq'", LinearLayout.class);
    target.tvHj = Utils.findRequiredViewAsType(source, R.id.tv_hj, "field 'tvHj'", TextView.class);
    target.llHi = Utils.findRequiredViewAsType(source, R.id.ll_hi, "field 'llHi'", LinearLayout.class);
    target.tvQx = Utils.findRequiredViewAsType(source, R.id.tv_qx, "field 'tvQx'", TextView.class);
    target.ll_payment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'll_payment'", LinearLayout.class);
    target.tv_fq = Utils.findRequiredViewAsType(source, R.id.tv_fq, "field 'tv_fq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second unbind on the same instance fails here instead of silently writing to an activity
    // that was already released.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // activity reachable.
    this.target = null;
    // From here on each bound field is null, so activity code that reads these views after unbind
    // must check for null.
    target.mb = null;
    target.ivMagPop = null;
    target.tvTitlePop = null;
    target.tvSubjects = null;
    target.tvPricePop = null;
    target.llKecheng = null;
    target.tvSubjects2 = null;
    target.tvPricePop2 = null;
    target.llTiku = null;
    target.tvQuan = null;
    target.llYouhuiquan = null;
    target.tvOrderid = null;
    target.tvTime = null;
    target.paymentTime = null;
    target.tvYhj = null;
    target.llYhq = null;
    target.tvHj = null;
    target.llHi = null;
    target.tvQx = null;
    target.ll_payment = null;
    target.tv_fq = null;
  }
}
