/*
 * Puts WebActivity's web view and action bar into its fields from the ids webview and mb, and sets
 * both to null on unbind. The binding is single-use: unbinding twice throws.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read into a local first, so the fields can still be cleared after this
    // reference is dropped.
    this.target = null;

    target.webview = null;
    target.mb = null;
  }
}
