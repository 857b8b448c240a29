/*
 * Connects MeasurementActivity to its layout. The constructor looks up each view by id, stores it
 * in the matching activity field, and gives seven of the views a click listener that forwards to
 * the activity's onClick. unbind reverses this: it nulls the activity's fields, detaches the
 * listeners and drops its own references, and it may run only once.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class MeasurementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind uses it to detect a second call.
   */
  private MeasurementActivity target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener later; the activity
   * holds no field for iv_back_left, so only this class keeps that view.
   */
  private View tvExamView;
  private View tvSubjectView;
  private View tvBackRightView;
  private View btnFirstView;
  private View btnPracticeView;
  private View btnExamView;
  private View ivBackLeftView;

  @UiThread
  public MeasurementActivity_ViewBinding(MeasurementActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set or the
    // required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeasurementActivity_ViewBinding(final MeasurementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not a SuperTextView. A broken layout therefore fails here rather than later in
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_exam, "field 'tvExam' and method 'onClick'");
    target.tvExam = Utils.castView(view, R.id.tv_exam, "field 'tvExam'", SuperTextView.class);
    tvExamView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession. This helps
    // keep a double tap from starting a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onClick'");
    target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", SuperTextView.class);
    tvSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // actionBar, tvTitle, tvDesc and llOther are only looked up and typed; they get no click
    // listener.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", MyActionBar.class);
    view = Utils.findRequiredView(source, R.id.tv_back_right, "field 'tvActionRight' and method 'onClick'");
    target.tvActionRight = Utils.castView(view, R.id.tv_back_right, "field 'tvActionRight'", Button.class);
    tvBackRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_first, "field 'btnFirst' and method 'onClick'");
    target.btnFirst = Utils.castView(view, R.id.btn_first, "field 'btnFirst'", Button.class);
    btnFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qz_evaluation, "field 'btnPractice' and method 'onClick'");
    target.btnPractice = Utils.castView(view, R.id.btn_qz_evaluation, "field 'btnPractice'", Button.class);
    btnPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jd_evaluation, "field 'btnExam' and method 'onClick'");
    target.btnExam = Utils.castView(view, R.id.btn_jd_evaluation, "field 'btnExam'", Button.class);
    btnExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    // iv_back_left is looked up only to attach the listener; onClick handles it by finishing the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onClick'");
    ivBackLeftView = view;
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
    MeasurementActivity target = this.target;
    // A second unbind throws instead of failing on the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExam = null;
    target.tvSubject = null;
    target.actionBar = null;
    target.tvActionRight = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.btnFirst = null;
    target.btnPractice = null;
    target.btnExam = null;
    target.llOther = null;

    // Listeners are removed so these views can no longer call back into an activity whose fields
    // are now null.
    tvExamView.setOnClickListener(null);
    tvExamView = null;
    tvSubjectView.setOnClickListener(null);
    tvSubjectView = null;
    tvBackRightView.setOnClickListener(null);
    tvBackRightView = null;
    btnFirstView.setOnClickListener(null);
    btnFirstView = null;
    btnPracticeView.setOnClickListener(null);
    btnPracticeView = null;
    btnExamView.setOnClickListener(null);
    btnExamView = null;
    ivBackLeftView.setOnClickListener(null);
    ivBackLeftView = null;
  }
}
