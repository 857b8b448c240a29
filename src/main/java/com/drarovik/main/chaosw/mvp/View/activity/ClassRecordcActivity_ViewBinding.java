/*
 * Looks up seven views of ClassRecordcActivity by id and stores them in its fields, then sets
 * those fields back to null on unbind. The one-argument constructor searches the activity's whole
 * window, while the two-argument one searches any root it is given. Call unbind once, after a
 * constructor, because a second call finds the target already null and throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassRecordcActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between binding and unbind. A null here marks the binding as already
   * cleared.
   */
  private ClassRecordcActivity target;

  @UiThread
  public ClassRecordcActivity_ViewBinding(ClassRecordcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassRecordcActivity_ViewBinding(ClassRecordcActivity target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class, and the
    // quoted field name goes into the message. A layout missing any of these seven ids therefore
    // fails here, so the fields are never left null.
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.btDelete = Utils.findRequiredViewAsType(source, R.id.bt_delete, "field 'btDelete'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
    target.btCheck = Utils.findRequiredViewAsType(source, R.id.bt_check, "field 'btCheck'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRecordcActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mb = null;
    target.btDelete = null;
    target.checkBox = null;
    target.btCheck = null;
    target.rv = null;
    target.smartrefreshlayout = null;
    target.linearLayout = null;
  }
}
