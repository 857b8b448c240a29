/*
 * Binds OfflineCourseDetailsActivity's six @BindView fields to views found under a source view,
 * and sets them back to null in unbind. The one-argument constructor uses the activity's window
 * decor view as the source, so any id in the activity's layout can be found.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class OfflineCourseDetailsActivity_ViewBinding implements Unbinder {
  private OfflineCourseDetailsActivity target;

  @UiThread
  public OfflineCourseDetailsActivity_ViewBinding(OfflineCourseDetailsActivity target) {
    // The decor view is the root of the window, so lookups see the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineCourseDetailsActivity_ViewBinding(OfflineCourseDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view's class does not match, so
    // every field is non-null once the constructor finishes.
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.btCheck = Utils.findRequiredViewAsType(source, R.id.bt_check, "field 'btCheck'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
    target.btDelete = Utils.findRequiredViewAsType(source, R.id.bt_delete, "field 'btDelete'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'linearLayout'", LinearLayout.class);
    // The field named recyclerView is bound to a RecyclerView, and the class here must match
    // that field's type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineCourseDetailsActivity target = this.target;
    // The binding can be cleared once; target is set to null right after this check, so a second
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mb = null;
    target.btCheck = null;
    target.checkBox = null;
    target.btDelete = null;
    target.linearLayout = null;
    target.recyclerView = null;
  }
}
