/*
 * Binds SelectEaxmActivity's annotated fields to views in its layout and routes clicks on the OK
 * button and the empty tip to the activity's onViewClicked. Each required lookup throws if its id
 * is missing from the inflated layout, and the message names the field. unbind nulls every bound
 * field and removes both listeners. It clears target first, so a second call throws instead of
 * touching stale views.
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

import com.allen.library.SuperButton;
import com.drarovik.main.chaosw.R;

public class SelectEaxmActivity_ViewBinding implements Unbinder {
  private SelectEaxmActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View btnOkView;

  private View tvEmptyTipView;

  @UiThread
  public SelectEaxmActivity_ViewBinding(SelectEaxmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectEaxmActivity_ViewBinding(final SelectEaxmActivity target, View source) {
    this.target = target;

    View view;
    target.rvTest = Utils.findRequiredViewAsType(source, R.id.rv_test, "field 'rvTest'", RecyclerView.class);
    // A single lookup serves both the field and the click handler, so the same view is cast and
    // stored for each.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", SuperButton.class);
    btnOkView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has run
    // again, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_empty_tip, "field 'tvEmptyTip' and method 'onViewClicked'");
    target.tvEmptyTip = Utils.castView(view, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    tvEmptyTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, because the activity only toggles its visibility.
    target.emptyRootview = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyRootview'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectEaxmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTest = null;
    target.btnOk = null;
    target.tvEmptyTip = null;
    target.emptyRootview = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    tvEmptyTipView.setOnClickListener(null);
    tvEmptyTipView = null;
  }
}
