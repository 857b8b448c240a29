/*
 * Binds WrongRecordActivity's annotated view fields and its back-button click to views found under
 * a root view, and undoes all of it in unbind. The one-argument constructor uses the window's
 * decor view as that root, so the activity's content view must already be set. unbind works once:
 * target is cleared first, so a second call throws IllegalStateException.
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

public class WrongRecordActivity_ViewBinding implements Unbinder {
  private WrongRecordActivity target;

  /**
   * Kept so unbind can remove the click listener installed here.
   */
  private View ivBackLeftView;

  @UiThread
  public WrongRecordActivity_ViewBinding(WrongRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongRecordActivity_ViewBinding(final WrongRecordActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", MyActionBar.class);
    target.rvWrongRecord = Utils.findRequiredViewAsType(source, R.id.rv_wrong_record, "field 'rvWrongRecord'", RecyclerView.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SmartRefreshLayout.class);
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap calls finish
    // only once.
    view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onViewClicked'");
    ivBackLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.rvWrongRecord = null;
    target.srRefresh = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    ivBackLeftView.setOnClickListener(null);
    ivBackLeftView = null;
  }
}
