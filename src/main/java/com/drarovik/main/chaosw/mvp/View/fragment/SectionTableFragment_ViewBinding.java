/*
 * Binds a SectionTableFragment's ListView and SmartRefreshLayout fields to views found by id in
 * the source tree, and unbind nulls both again. The fragment is held in target between the two
 * calls, so unbind can run only once; a second call throws because target has already been
 * cleared.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SectionTableFragment_ViewBinding implements Unbinder {
  private SectionTableFragment target;

  @UiThread
  public SectionTableFragment_ViewBinding(SectionTableFragment target, View source) {
    this.target = target;

    target.listSection = Utils.findRequiredViewAsType(source, R.id.list_section, "field 'listSection'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listSection = null;
    target.refresh = null;
  }
}
