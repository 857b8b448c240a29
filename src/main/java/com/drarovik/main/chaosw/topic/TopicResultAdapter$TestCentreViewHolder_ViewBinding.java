/*
 * Binds the rvTestcentre RecyclerView of TestCentreViewHolder from its item view. It releases the
 * view on unbind, and a second unbind throws.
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
 * Binding of TopicResultAdapter.TestCentreViewHolder, the name ButterKnife looks up for the inner class.
 */
public class TopicResultAdapter$TestCentreViewHolder_ViewBinding implements Unbinder {
  private TopicResultAdapter.TestCentreViewHolder target;

  @UiThread
  public TopicResultAdapter$TestCentreViewHolder_ViewBinding(TopicResultAdapter.TestCentreViewHolder target, View source) {
    this.target = target;

    // Requires a RecyclerView with id rv_testcentre in the item layout, or binding throws.
    target.rvTestcentre = Utils.findRequiredViewAsType(source, R.id.rv_testcentre, "field 'rvTestcentre'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicResultAdapter.TestCentreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before nulling the field, so the next unbind sees null and throws.
    this.target = null;

    target.rvTestcentre = null;
  }
}
