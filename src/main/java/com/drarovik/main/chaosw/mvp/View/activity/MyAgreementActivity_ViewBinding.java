/*
 * Fills MyAgreementActivity's action bar, RecyclerView and SmartRefreshLayout fields from its
 * layout and clears them in unbind. The one-argument constructor searches the window's decor view,
 * and the two-argument constructor searches the given root.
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

public class MyAgreementActivity_ViewBinding implements Unbinder {
  private MyAgreementActivity target;

  @UiThread
  public MyAgreementActivity_ViewBinding(MyAgreementActivity target) {
    // The decor view is the window root, so every id from the content layout is found there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAgreementActivity_ViewBinding(MyAgreementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another view class.
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.rvMyAgreement = Utils.findRequiredViewAsType(source, R.id.rv_my_agreement, "field 'rvMyAgreement'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAgreementActivity target = this.target;
    // unbind may succeed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mb = null;
    target.rvMyAgreement = null;
    target.smartRefreshLayout = null;
  }
}
