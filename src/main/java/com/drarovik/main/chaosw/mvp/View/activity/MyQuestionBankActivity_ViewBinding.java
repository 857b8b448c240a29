/*
 * Binds MyQuestionBankActivity's six @BindView fields and wires the back icon's clicks to
 * onViewClicked, then undoes all of it in unbind. The one-argument constructor looks up views
 * under the activity's window decor view. The back icon is kept in viewIvBackLeft so unbind can
 * remove its listener.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.CircleProgress;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyQuestionBankActivity_ViewBinding implements Unbinder {
  private MyQuestionBankActivity target;

  private View viewIvBackLeft;

  @UiThread
  public MyQuestionBankActivity_ViewBinding(MyQuestionBankActivity target) {
    // The decor view is the root of the window, so any id in the activity's layout is found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuestionBankActivity_ViewBinding(final MyQuestionBankActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, so all bound fields
    // are non-null afterwards.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", MyActionBar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CircleProgress.class);
    target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tvCorrect'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The back icon only needs a click listener, so it is held in this binding instead of a field
    // on the activity.
    viewIvBackLeft = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks arriving right after one is handled, so a
    // quick double tap calls onViewClicked once.
    viewIvBackLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionBankActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.progress = null;
    target.tvCorrect = null;
    target.tvTotal = null;
    target.rvQuestion = null;
    target.refresh = null;

    // Removing the listener drops the anonymous class that refers to target, so the view no longer
    // holds the activity.
    viewIvBackLeft.setOnClickListener(null);
    viewIvBackLeft = null;
  }
}
