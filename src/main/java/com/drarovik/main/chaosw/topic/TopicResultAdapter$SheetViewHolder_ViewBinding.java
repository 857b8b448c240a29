/*
 * Binds the sheet RecyclerView of SheetViewHolder from its item view, and releases it on unbind.
 * The constructor binds, and unbind may run only once.
 */
package com.drarovik.main.chaosw.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;

/**
 * Binding of TopicResultAdapter.SheetViewHolder, the name ButterKnife looks up for the inner class.
 */
public class TopicResultAdapter$SheetViewHolder_ViewBinding implements Unbinder {
  private TopicResultAdapter.SheetViewHolder target;

  @UiThread
  public TopicResultAdapter$SheetViewHolder_ViewBinding(TopicResultAdapter.SheetViewHolder target, View source) {
    this.target = target;

    // Fails with an IllegalStateException if rv_sheet is absent or is not a RecyclerView.
    target.rvSheet = Utils.findRequiredViewAsType(source, R.id.rv_sheet, "field 'rvSheet'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicResultAdapter.SheetViewHolder target = this.target;
    // A second unbind throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSheet = null;
  }
}
