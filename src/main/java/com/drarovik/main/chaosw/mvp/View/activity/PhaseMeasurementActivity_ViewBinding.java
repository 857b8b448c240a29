/*
 * Binds PhaseMeasurementActivity's view fields from a root view and routes clicks on the subject
 * label, start button and back view to onClick. The clickable views are held here so that unbind
 * can detach their listeners after clearing the activity's fields. unbind works once per binding
 * instance.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class PhaseMeasurementActivity_ViewBinding implements Unbinder {
  private PhaseMeasurementActivity target;

  private View viewSptvSubject;

  private View viewBtnStart;

  private View viewIvBackLeft;

  @UiThread
  public PhaseMeasurementActivity_ViewBinding(PhaseMeasurementActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PhaseMeasurementActivity_ViewBinding(final PhaseMeasurementActivity target, View source) {
    this.target = target;
    // Fetched once for both the field and the click listener; a missing id, or a view that is not
    // a SuperTextView, throws an IllegalStateException naming the field.
    View view = Utils.findRequiredView(source, R.id.sptv_subject, "field 'sptvSubject' and method 'onClick'");
    target.sptvSubject = Utils.castView(view, R.id.sptv_subject, "field 'sptvSubject'", SuperTextView.class);
    this.viewSptvSubject = view;
    // Each listener is a DebouncingOnClickListener, which ignores a click that comes in while an
    // earlier debounced click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", SuperButton.class);
    this.viewBtnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view gets a listener only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onClick'");
    this.viewIvBackLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhaseMeasurementActivity phaseMeasurementActivity = this.target;
    // A second unbind on the same instance throws here.
    if (phaseMeasurementActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    phaseMeasurementActivity.sptvSubject = null;
    phaseMeasurementActivity.mb = null;
    phaseMeasurementActivity.rvContent = null;
    phaseMeasurementActivity.btnStart = null;
    // Listeners come off last, through the views this binding kept rather than the activity's
    // cleared fields.
    this.viewSptvSubject.setOnClickListener(null);
    this.viewSptvSubject = null;
    this.viewBtnStart.setOnClickListener(null);
    this.viewBtnStart = null;
    this.viewIvBackLeft.setOnClickListener(null);
    this.viewIvBackLeft = null;
  }
}
