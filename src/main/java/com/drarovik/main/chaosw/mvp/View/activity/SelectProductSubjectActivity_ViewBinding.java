/*
 * Binds SelectProductSubjectActivity's action bar, list and refresh layout from its view tree and
 * routes taps on the back-left icon to onViewClicked. Each lookup throws an exception naming the
 * field if its id is missing. unbind clears the three fields and detaches the back listener, and
 * it throws if called a second time.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectProductSubjectActivity_ViewBinding implements Unbinder {
  private SelectProductSubjectActivity target;

  /**
   * The back icon has no field in the activity, so this reference is the only way unbind can
   * remove its listener.
   */
  private View ivBackLeft;

  @UiThread
  public SelectProductSubjectActivity_ViewBinding(SelectProductSubjectActivity target) {
    // Uses the decor view, so it can only run after the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProductSubjectActivity_ViewBinding(final SelectProductSubjectActivity target,
      View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", MyActionBar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // Required even though only a method uses it, so a layout without iv_back_left makes this
    // lookup throw.
    view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onViewClicked'");
    ivBackLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProductSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.rvContent = null;
    target.refresh = null;

    ivBackLeft.setOnClickListener(null);
    ivBackLeft = null;
  }
}
