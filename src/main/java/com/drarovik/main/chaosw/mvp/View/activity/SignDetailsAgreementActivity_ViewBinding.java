/*
 * Binds each @BindView field of SignDetailsAgreementActivity to the view with the matching id, and
 * unbind clears them all again. A binding is made once per activity, from either its window's
 * decor view or a given source view. All 29 fields are looked up in that one view, and each lookup
 * must succeed or construction fails. After unbind the activity's view fields are null, so code
 * that runs later and touches them fails with a NullPointerException.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class SignDetailsAgreementActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity is set in the constructor and nulled by unbind, and a null value marks the
   * binding as already cleared.
   */
  private SignDetailsAgreementActivity target;

  @UiThread
  public SignDetailsAgreementActivity_ViewBinding(SignDetailsAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignDetailsAgreementActivity_ViewBinding(SignDetailsAgreementActivity target, View source) {
    // Each field is assigned directly, so the activity's bound fields must stay non-private and in
    // this package.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted field text names the field in that error.
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tvBt'", TextView.class);
    target.tvNr = Utils.findRequiredViewAsType(source, R.id.tv_nr, "field 'tvNr'", TextView.class);
    target.etwName = Utils.findRequiredViewAsType(source, R.id.etw_name, "field 'etwName'", ContainsEmojiEditText.class);
    target.etwPhone = Utils.findRequiredViewAsType(source, R.id.etw_phone, "field 'etwPhone'", ContainsEmojiEditText.class);
    target.etwCard = Utils.findRequiredViewAsType(source, R.id.etw_card, "field 'etwCard'", ContainsEmojiEditText.class);
    target.tv_tc = Utils.findRequiredViewAsType(source, R.id.tv_tc, "field 'tv_tc'", TextView.class);
    target.tvw = Utils.findRequiredViewAsType(source, R.id.tvw, "field 'tvw'", TextView.class);
    target.llWqs = Utils.findRequiredViewAsType(source, R.id.ll_wqs, "field 'llWqs'", LinearLayout.class);
    target.etyName = Utils.findRequiredViewAsType(source, R.id.ety_name, "field 'etyName'", TextView.class);
    target.etyPhone = Utils.findRequiredViewAsType(source, R.id.ety_phone, "field 'etyPhone'", TextView.class);
    target.etyPackage = Utils.findRequiredViewAsType(source, R.id.ety_package, "field 'etyPackage'", TextView.class);
    target.etyCard = Utils.findRequiredViewAsType(source, R.id.ety_card, "field 'etyCard'", TextView.class);
    target.etyTime = Utils.findRequiredViewAsType(source, R.id.ety_time, "field 'etyTime'", TextView.class);
    target.llYqs = Utils.findRequiredViewAsType(source, R.id.ll_yqs, "field 'llYqs'", LinearLayout.class);
    target.tv_a = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tv_a'", TextView.class);
    target.tv_b = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tv_b'", TextView.class);
    target.tv_ts = Utils.findRequiredViewAsType(source, R.id.tv_ts, "field 'tv_ts'", TextView.class);
    target.ecsName = Utils.findRequiredViewAsType(source, R.id.ecs_name, "field 'ecsName'", TextView.class);
    target.ecsPhone = Utils.findRequiredViewAsType(source, R.id.ecs_phone, "field 'ecsPhone'", TextView.class);
    target.ecsPackage = Utils.findRequiredViewAsType(source, R.id.ecs_package, "field 'ecsPackage'", TextView.class);
    target.ecsCard = Utils.findRequiredViewAsType(source, R.id.ecs_card, "field 'ecsCard'", TextView.class);
    target.ecsTime = Utils.findRequiredViewAsType(source, R.id.ecs_time, "field 'ecsTime'", TextView.class);
    target.ecsTest = Utils.findRequiredViewAsType(source, R.id.ecs_test, "field 'ecsTest'", TextView.class);
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", RelativeLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvcs = Utils.findRequiredViewAsType(source, R.id.tvcs, "field 'tvcs'", TextView.class);
    target.llCs = Utils.findRequiredViewAsType(source, R.id.ll_cs, "field 'llCs'", LinearLayout.class);
    target.ll_ts = Utils.findRequiredViewAsType(source, R.id.ll_ts, "field 'll_ts'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDetailsAgreementActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference first, so it counts as cleared from this point on.
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added to one list has to be
    // added to the other.
    target.mb = null;
    target.tvBt = null;
    target.tvNr = null;
    target.etwName = null;
    target.etwPhone = null;
    target.etwCard = null;
    target.tv_tc = null;
    target.tvw = null;
    target.llWqs = null;
    target.etyName = null;
    target.etyPhone = null;
    target.etyPackage = null;
    target.etyCard = null;
    target.etyTime = null;
    target.llYqs = null;
    target.tv_a = null;
    target.tv_b = null;
    target.tv_ts = null;
    target.ecsName = null;
    target.ecsPhone = null;
    target.ecsPackage = null;
    target.ecsCard = null;
    target.ecsTime = null;
    target.ecsTest = null;
    target.iv0 = null;
    target.iv1 = null;
    target.tvcs = null;
    target.llCs = null;
    target.ll_ts = null;
  }
}
