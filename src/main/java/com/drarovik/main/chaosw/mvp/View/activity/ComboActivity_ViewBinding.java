/*
 * Finds ComboActivity's action bar, grid and refresh layout by id and puts them in its fields,
 * throwing if any is missing or of another type. unbind nulls the same three fields. It may run
 * only once per binding; a second call throws IllegalStateException.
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

public class ComboActivity_ViewBinding implements Unbinder {
  private ComboActivity target;

  @UiThread
  public ComboActivity_ViewBinding(ComboActivity target) {
    // Without an explicit root, views are searched in the window's decor view. The activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComboActivity_ViewBinding(ComboActivity target, View source) {
    this.target = target;

    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The lowercase id smartrefreshlayout fills the camel-case field smartRefreshLayout. The
    // quoted text serves only the error message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mb = null;
    target.rv = null;
    target.smartRefreshLayout = null;
  }
}
