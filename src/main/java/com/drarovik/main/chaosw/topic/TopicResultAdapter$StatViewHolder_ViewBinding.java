/*
 * Binds the five views of StatViewHolder: total, progress circle, correct, wrong and time. All are
 * bound in the constructor and set to null on unbind. A second unbind throws.
 */
package com.drarovik.main.chaosw.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.CircleProgress;

/**
 * Binding of TopicResultAdapter.StatViewHolder, the name ButterKnife looks up for the inner class.
 */
public class TopicResultAdapter$StatViewHolder_ViewBinding implements Unbinder {
  private TopicResultAdapter.StatViewHolder target;

  @UiThread
  public TopicResultAdapter$StatViewHolder_ViewBinding(TopicResultAdapter.StatViewHolder target, View source) {
    this.target = target;

    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // The progress view must be a CircleProgress; any other type makes binding fail.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CircleProgress.class);
    target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tvCorrect'", TextView.class);
    // Field and id are spelled tvWorng and tv_worng, and must stay matched to the layout and the
    // holder field.
    target.tvWorng = Utils.findRequiredViewAsType(source, R.id.tv_worng, "field 'tvWorng'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicResultAdapter.StatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first marks the binding as cleared before its fields are nulled.
    this.target = null;

    target.tvTotal = null;
    target.progress = null;
    target.tvCorrect = null;
    target.tvWorng = null;
    // Every bound field is nulled, so the holder no longer refers to these views.
    target.tvTime = null;
  }
}
