/*
 * Binds CouponsFragment's count text, count row, list and refresh layout fields to the views with
 * ids tv_nuber, ll_nuber, rv and smartrefreshlayout under the given root view. unbind sets all
 * four fields back to null so the fragment no longer holds its old views.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponsFragment_ViewBinding implements Unbinder {
  private CouponsFragment target;

  @UiThread
  public CouponsFragment_ViewBinding(CouponsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the expected class, so a layout
    // lacking any of the four fails at binding time rather than on first use.
    target.tvNuber = Utils.findRequiredViewAsType(source, R.id.tv_nuber, "field 'tvNuber'", TextView.class);
    target.llNber = Utils.findRequiredViewAsType(source, R.id.ll_nuber, "field 'llNber'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsFragment target = this.target;
    // target is cleared just below, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNuber = null;
    target.llNber = null;
    target.rv = null;
    target.smartrefreshlayout = null;
  }
}
