/*
 * Binds six views of OfflineCourseFragment, which extends MvpActivity. For that reason it also
 * offers a constructor that searches the activity's window. The views are the action bar, the
 * course list, the select-all button, the check box, the delete button and the bar that holds
 * them. unbind nulls all six and throws if called a second time.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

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

public class OfflineCourseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it.
   */
  private OfflineCourseFragment target;

  @UiThread
  public OfflineCourseFragment_ViewBinding(OfflineCourseFragment target) {
    // Uses the window's decor view as root, which works only because the target is an activity
    // with its layout already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineCourseFragment_ViewBinding(OfflineCourseFragment target, View source) {
    this.target = target;

    // Every lookup throws when the id is absent or the view has another class. After the
    // constructor, all six fields are non-null.
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.rvOfflineCourse = Utils.findRequiredViewAsType(source, R.id.rv_offline_course, "field 'rvOfflineCourse'", RecyclerView.class);
    target.btCheck = Utils.findRequiredViewAsType(source, R.id.bt_check, "field 'btCheck'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
    target.btDelete = Utils.findRequiredViewAsType(source, R.id.bt_delete, "field 'btDelete'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above instead of nulling
    // already-null fields.
    this.target = null;

    target.mb = null;
    target.rvOfflineCourse = null;
    target.btCheck = null;
    target.checkBox = null;
    target.btDelete = null;
    target.linearLayout = null;
  }
}
