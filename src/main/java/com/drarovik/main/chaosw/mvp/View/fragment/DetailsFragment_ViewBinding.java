/*
 * Binds DetailsFragment's single RichText field by id and clears it in unbind; a second unbind
 * throws IllegalStateException because the target has already been set to null.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.topic.RichText;

public class DetailsFragment_ViewBinding implements Unbinder {
  private DetailsFragment target;

  @UiThread
  public DetailsFragment_ViewBinding(DetailsFragment target, View source) {
    this.target = target;

    // Fails if the layout has no RichText with the id rt.
    target.rt = Utils.findRequiredViewAsType(source, R.id.rt, "field 'rt'", RichText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rt = null;
  }
}
