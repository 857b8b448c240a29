/*
 * Binds EvaluationFragment's course list (rv_course) and a RelativeLayout (rl) from the fragment's
 * inflated view, and nulls both on unbind. Either lookup throws if its view is absent or of
 * another class. unbind works only once per binding.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;

public class EvaluationFragment_ViewBinding implements Unbinder {
  private EvaluationFragment target;

  @UiThread
  public EvaluationFragment_ViewBinding(EvaluationFragment target, View source) {
    this.target = target;

    // Each id maps to one field; the quoted names appear only in the exception raised when a
    // lookup fails.
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourse = null;
    target.rl = null;
  }
}
