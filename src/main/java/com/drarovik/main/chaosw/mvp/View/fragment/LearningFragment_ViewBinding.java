/*
 * Connects LearningFragment's annotated fields to the views of its inflated layout and routes
 * every annotated click to the fragment's onClick method. The constructor looks up each id in the
 * source view, casts it to the field's type, and assigns it to the fragment. For clickable views
 * it also keeps its own reference and sets a debouncing listener. unbind reverses this: it clears
 * the fragment's fields, removes each listener and drops the kept references. The constructor must
 * run on the UI thread. unbind may run once per binding; a second call throws.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 学习
 */
public class LearningFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind uses the null value to detect a repeated
   * call.
   */
  private LearningFragment target;

  /**
   * This and the other view fields keep each clickable view, so unbind can remove its listener
   * after the fragment's fields are cleared.
   */
  private View viewMyCourse;

  private View viewOfflineCourse;

  private View viewLearningRecord;

  private View viewMyNotes;

  private View viewClasRecord;

  private View viewMyQuestion;

  private View viewMyCollection;

  private View viewWrongTopic;

  private View viewSolveProblem;

  private View viewMeasurement;

  private View viewBtCourse;

  private View viewBtQuestion;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from source or the view
   * has the wrong type, so a layout that lacks any of these views fails here rather than later
   * with a null field.
   */
  @UiThread
  public LearningFragment_ViewBinding(final LearningFragment target, View source) {
    this.target = target;

    View view;
    // The action bar is only bound as a field and gets no click listener.
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    // Click-bound views are first fetched as plain Views, so the same reference can be kept and
    // given a listener, and then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.ll_my_course, "field 'llMyCourse' and method 'onClick'");
    target.llMyCourse = Utils.castView(view, R.id.ll_my_course, "field 'llMyCourse'", LinearLayout.class);
    viewMyCourse = view;
    // The debouncing listener ignores taps that follow too closely on an earlier one, then passes
    // the clicked view to onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_offline_course, "field 'llOfflineCourse' and method 'onClick'");
    target.llOfflineCourse = Utils.castView(view, R.id.ll_offline_course, "field 'llOfflineCourse'", LinearLayout.class);
    viewOfflineCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_learning_record, "field 'llLearningRecord' and method 'onClick'");
    target.llLearningRecord = Utils.castView(view, R.id.ll_learning_record, "field 'llLearningRecord'", LinearLayout.class);
    viewLearningRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_notes, "field 'llMyNotes' and method 'onClick'");
    target.llMyNotes = Utils.castView(view, R.id.ll_my_notes, "field 'llMyNotes'", LinearLayout.class);
    viewMyNotes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clas_record, "field 'llClasRecord' and method 'onClick'");
    target.llClasRecord = Utils.castView(view, R.id.ll_clas_record, "field 'llClasRecord'", LinearLayout.class);
    viewClasRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_question, "field 'llMyQuestion' and method 'onClick'");
    target.llMyQuestion = Utils.castView(view, R.id.ll_my_question, "field 'llMyQuestion'", LinearLayout.class);
    viewMyQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collection, "field 'llMyCollection' and method 'onClick'");
    target.llMyCollection = Utils.castView(view, R.id.ll_my_collection, "field 'llMyCollection'", LinearLayout.class);
    viewMyCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wrong_topic, "field 'llWrongTopic' and method 'onClick'");
    target.llWrongTopic = Utils.castView(view, R.id.ll_wrong_topic, "field 'llWrongTopic'", LinearLayout.class);
    viewWrongTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_solve_problem, "field 'llSolveProblem' and method 'onClick'");
    target.llSolveProblem = Utils.castView(view, R.id.ll_solve_problem, "field 'llSolveProblem'", LinearLayout.class);
    viewSolveProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_measurement, "field 'llMeasurement' and method 'onClick'");
    target.llMeasurement = Utils.castView(view, R.id.ll_measurement, "field 'llMeasurement'", LinearLayout.class);
    viewMeasurement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lists, the refresh layout, the empty and normal layouts and the logo image are bound as
    // fields only, with no listeners.
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_course, "field 'btCourse' and method 'onClick'");
    target.btCourse = Utils.castView(view, R.id.bt_course, "field 'btCourse'", Button.class);
    viewBtCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_question, "field 'btQuestion' and method 'onClick'");
    target.btQuestion = Utils.castView(view, R.id.bt_question, "field 'btQuestion'", Button.class);
    viewBtQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.ll_empty1 = Utils.findRequiredViewAsType(source, R.id.ll_empty1, "field 'll_empty1'", RelativeLayout.class);
    target.ll_empty2 = Utils.findRequiredViewAsType(source, R.id.ll_empty2, "field 'll_empty2'", RelativeLayout.class);
    // The field ll_norma1 is filled from R.id.ll_normal, matching the id in the fragment's
    // annotation.
    target.ll_norma1 = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_norma1'", LinearLayout.class);
    target.ll_norma2 = Utils.findRequiredViewAsType(source, R.id.ll_norma2, "field 'll_norma2'", LinearLayout.class);
    target.iv_log = Utils.findRequiredViewAsType(source, R.id.iv_log, "field 'iv_log'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningFragment target = this.target;
    // Read into a local before target is nulled, so the fields below can still be cleared through
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after the binding is released; any
    // later use of them throws NullPointerException.
    target.mb = null;
    target.llMyCourse = null;
    target.llOfflineCourse = null;
    target.llLearningRecord = null;
    target.llMyNotes = null;
    target.llClasRecord = null;
    target.llMyQuestion = null;
    target.llMyCollection = null;
    target.llWrongTopic = null;
    target.llSolveProblem = null;
    target.llMeasurement = null;
    target.rvCourse = null;
    target.btCourse = null;
    target.rvQuestion = null;
    target.btQuestion = null;
    target.mSwipeRefreshLayout = null;
    target.ll_empty1 = null;
    target.ll_empty2 = null;
    target.ll_norma1 = null;
    target.ll_norma2 = null;
    target.iv_log = null;

    // Removing each listener breaks the link from the view back to the fragment, whose onClick the
    // listener calls; the kept reference is then dropped too.
    viewMyCourse.setOnClickListener(null);
    viewMyCourse = null;
    viewOfflineCourse.setOnClickListener(null);
    viewOfflineCourse = null;
    viewLearningRecord.setOnClickListener(null);
    viewLearningRecord = null;
    viewMyNotes.setOnClickListener(null);
    viewMyNotes = null;
    viewClasRecord.setOnClickListener(null);
    viewClasRecord = null;
    viewMyQuestion.setOnClickListener(null);
    viewMyQuestion = null;
    viewMyCollection.setOnClickListener(null);
    viewMyCollection = null;
    viewWrongTopic.setOnClickListener(null);
    viewWrongTopic = null;
    viewSolveProblem.setOnClickListener(null);
    viewSolveProblem = null;
    viewMeasurement.setOnClickListener(null);
    viewMeasurement = null;
    viewBtCourse.setOnClickListener(null);
    viewBtCourse = null;
    viewBtQuestion.setOnClickListener(null);
    viewBtQuestion = null;
  }
}
