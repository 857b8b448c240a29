/*
 * Binds PaperDetailActivity's view fields from a root view and routes clicks on the practice, exam
 * and back views to onViewClicked. The three clickable views are kept in fields of their own
 * because unbind must remove their listeners; the back view has no field on the activity, so this
 * binding holds the only reference to it. Each listener is a DebouncingOnClickListener. unbind
 * clears both the activity's fields and those listeners, and a binding cannot be unbound a second
 * time.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.NonScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaperDetailActivity_ViewBinding implements Unbinder {
  private PaperDetailActivity target;

  /**
   * Kept so unbind can detach the listener even though the activity's tvPracticeMode field is
   * nulled first.
   */
  private View viewTvPracticeMode;

  private View viewTvExamMode;

  private View viewIvBackLeft;

  @UiThread
  public PaperDetailActivity_ViewBinding(PaperDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PaperDetailActivity_ViewBinding(final PaperDetailActivity target, View source) {
    this.target = target;
    // A missing id, or a view of another class, throws an IllegalStateException naming the field.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", MyActionBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NonScrollListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The view is fetched once and used for both the field and the listener; castView then checks
    // it is a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_practice_mode, "field 'tvPracticeMode' and method 'onViewClicked'");
    target.tvPracticeMode = Utils.castView(view, R.id.tv_practice_mode, "field 'tvPracticeMode'", TextView.class);
    this.viewTvPracticeMode = view;
    // DebouncingOnClickListener drops a click that comes in before an earlier debounced click has
    // been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exam_mode, "field 'tvExamMode' and method 'onViewClicked'");
    target.tvExamMode = Utils.castView(view, R.id.tv_exam_mode, "field 'tvExamMode'", TextView.class);
    this.viewTvExamMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Only a listener is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onViewClicked'");
    this.viewIvBackLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperDetailActivity paperDetailActivity = this.target;
    // Calling unbind twice on the same instance throws here.
    if (paperDetailActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    paperDetailActivity.actionBar = null;
    paperDetailActivity.tvName = null;
    paperDetailActivity.tvYear = null;
    paperDetailActivity.tvType = null;
    paperDetailActivity.tvScore = null;
    paperDetailActivity.tvTime = null;
    paperDetailActivity.tvNumber = null;
    paperDetailActivity.listView = null;
    paperDetailActivity.scrollView = null;
    paperDetailActivity.refresh = null;
    paperDetailActivity.tvPracticeMode = null;
    paperDetailActivity.tvExamMode = null;
    paperDetailActivity.llBottom = null;
    // Listeners are removed after the fields are cleared, which works because the clickable views
    // are held by this binding, not read back from the activity.
    this.viewTvPracticeMode.setOnClickListener(null);
    this.viewTvPracticeMode = null;
    this.viewTvExamMode.setOnClickListener(null);
    this.viewTvExamMode = null;
    this.viewIvBackLeft.setOnClickListener(null);
    this.viewIvBackLeft = null;
  }
}
