/*
 * Binds BoughtDirectoryFragment's recyclerView and relativeLayout fields to the views with ids
 * rc_course and rl under the given root view, and clears both fields again on unbind.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;

public class BoughtDirectoryFragment_ViewBinding implements Unbinder {
  private BoughtDirectoryFragment target;

  @UiThread
  public BoughtDirectoryFragment_ViewBinding(BoughtDirectoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // field name appears in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_course, "field 'recyclerView'", RecyclerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoughtDirectoryFragment target = this.target;
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.relativeLayout = null;
  }
}
