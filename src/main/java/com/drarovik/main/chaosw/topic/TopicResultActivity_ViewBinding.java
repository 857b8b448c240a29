/*
 * Connects the result screen's views and clicks. The constructor looks up the action bar, list and
 * both buttons inside the source view and assigns them to the activity's fields. It attaches
 * debouncing listeners that forward taps to `onViewClicked`, and `unbind` later clears both the
 * fields and the listeners.
 */
package com.drarovik.main.chaosw.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class TopicResultActivity_ViewBinding implements Unbinder {
  private TopicResultActivity target;

  private View view2131624384;

  private View view2131624385;

  private View view2131624380;

  @UiThread
  public TopicResultActivity_ViewBinding(TopicResultActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicResultActivity_ViewBinding(final TopicResultActivity target, View source) {
    this.target = target;

    View view;
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // Throws if the id is missing, with a message naming the field and handler that needed it.
    // `castView` then checks the view's type.
    view = Utils.findRequiredView(source, R.id.sbt_check_all, "field 'sbtCheckAll' and method 'onViewClicked'");
    target.sbtCheckAll = Utils.castView(view, R.id.sbt_check_all, "field 'sbtCheckAll'", SuperButton.class);
    view2131624384 = view;
    // `DebouncingOnClickListener` ignores further clicks until the main thread has run again, so a
    // double tap starts only one review.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbt_check_error, "field 'sbtCheckError' and method 'onViewClicked'");
    target.sbtCheckError = Utils.castView(view, R.id.sbt_check_error, "field 'sbtCheckError'", SuperButton.class);
    view2131624385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    // The back icon has no field; its listener calls the no-argument handler first, then the
    // `View` overload.
    view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onViewClicked' and method 'onViewClicked'");
    view2131624380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked();
        target.onViewClicked(p);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicResultActivity target = this.target;
    // A second `unbind` call fails, because the target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mb = null;
    target.rvContent = null;
    target.sbtCheckAll = null;
    target.sbtCheckError = null;

    // Removing the listeners stops the views from keeping references to the activity.
    view2131624384.setOnClickListener(null);
    view2131624384 = null;
    view2131624385.setOnClickListener(null);
    view2131624385 = null;
    view2131624380.setOnClickListener(null);
    view2131624380 = null;
  }
}
