/*
 * Binds MyPackageCourseActivity's three @BindView fields to views found in a source view, and
 * clears them again in unbind. The one-argument constructor uses the activity's window decor view
 * as that source.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPackageCourseActivity_ViewBinding implements Unbinder {
  private MyPackageCourseActivity target;

  @UiThread
  public MyPackageCourseActivity_ViewBinding(MyPackageCourseActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPackageCourseActivity_ViewBinding(MyPackageCourseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not under source or the view is not of the given
    // class, so each bound field is non-null after the constructor returns.
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.rvPackageCourse = Utils.findRequiredViewAsType(source, R.id.rv_package_course, "field 'rvPackageCourse'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPackageCourseActivity target = this.target;
    // A binding can be unbound once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mb = null;
    target.rvPackageCourse = null;
    target.smartrefreshlayout = null;
  }
}
