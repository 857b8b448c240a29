/*
 * Connects SubmitDealtsActivity's annotated fields to the views in its layout, and later clears
 * them. The one-argument constructor searches from the window's decor view. The two-argument
 * constructor looks up each required id under the given root and casts it to the field's type.
 * unbind nulls every field and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class SubmitDealtsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written; unbind sets it to null, and that null marks the
   * bindings as cleared.
   */
  private SubmitDealtsActivity target;

  @UiThread
  public SubmitDealtsActivity_ViewBinding(SubmitDealtsActivity target) {
    // The content view must already be set, because every lookup below requires its view to exist
    // under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitDealtsActivity_ViewBinding(SubmitDealtsActivity target, View source) {
    this.target = target;

    // Fails if the id is not found or the view is not a MyActionBar; the quoted description names
    // the field in that error.
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.tvWdQuery = Utils.findRequiredViewAsType(source, R.id.tv_wd_query, "field 'tvWdQuery'", TextView.class);
    target.tvWdQueryTitle = Utils.findRequiredViewAsType(source, R.id.tv_wd_query_title, "field 'tvWdQueryTitle'", TextView.class);
    target.tvYdTimeAnswer = Utils.findRequiredViewAsType(source, R.id.tv_yd_time_answer, "field 'tvYdTimeAnswer'", TextView.class);
    // vLine is declared as a plain View, so the lookup needs no type cast.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.wdLl = Utils.findRequiredViewAsType(source, R.id.wd_ll, "field 'wdLl'", LinearLayout.class);
    target.rc2 = Utils.findRequiredViewAsType(source, R.id.rc2, "field 'rc2'", RecyclerView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
    target.ydLl = Utils.findRequiredViewAsType(source, R.id.yd_ll, "field 'ydLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable while this.target is cleared first, so a
    // repeated call hits the guard.
    SubmitDealtsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once it is unbound.
    target.mb = null;
    target.rc = null;
    target.tvWdQuery = null;
    target.tvWdQueryTitle = null;
    target.tvYdTimeAnswer = null;
    target.vLine = null;
    target.wdLl = null;
    target.rc2 = null;
    target.tvAnswer = null;
    target.tvAnswerTime = null;
    target.ydLl = null;
  }
}
