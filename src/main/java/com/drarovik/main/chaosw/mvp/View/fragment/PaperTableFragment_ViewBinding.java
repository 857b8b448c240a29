/*
 * Binds PaperTableFragment's paper list (rv_paper) and refresh layout (refresh) from the
 * fragment's inflated view, and sets both to null on unbind. A missing or mistyped view throws
 * during binding. A second unbind throws IllegalStateException.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaperTableFragment_ViewBinding implements Unbinder {
  private PaperTableFragment target;

  @UiThread
  public PaperTableFragment_ViewBinding(PaperTableFragment target, View source) {
    this.target = target;

    target.rvPaper = Utils.findRequiredViewAsType(source, R.id.rv_paper, "field 'rvPaper'", RecyclerView.class);
    // The refresh field must be set before the fragment attaches its listener and before onStart
    // calls autoRefresh on it.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPaper = null;
    target.refresh = null;
  }
}
