/*
 * Links TopicRecordActivity's annotated fields to views under a root view, casting each to its
 * field's type. It sends clicks on six of those views to the activity's single onClick, which
 * tells them apart by id. unbind reverses all of this and may run only once per binding.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.drarovik.main.chaosw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicRecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private TopicRecordActivity target;

  /**
   * Each of these six fields keeps one clicked view so unbind can detach its listener.
   */
  private View view2131624447;

  private View view2131624450;

  private View view2131624383;

  private View view2131624380;

  private View view2131624381;

  private View view2131624382;

  @UiThread
  public TopicRecordActivity_ViewBinding(TopicRecordActivity target) {
    // Searches the window's decor view, so it has to run after the activity's layout is set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicRecordActivity_ViewBinding(final TopicRecordActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type raises an error naming the quoted field.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.ivAllcheck = Utils.findRequiredViewAsType(source, R.id.iv_allcheck, "field 'ivAllcheck'", ImageView.class);
    target.tvAllcheck = Utils.findRequiredViewAsType(source, R.id.tv_allcheck, "field 'tvAllcheck'", TextView.class);
    // Views that are both fields and click targets are looked up once, then cast, so one lookup
    // serves the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_allcheck, "field 'llAllcheck' and method 'onClick'");
    target.llAllcheck = Utils.castView(view, R.id.ll_allcheck, "field 'llAllcheck'", LinearLayout.class);
    view2131624447 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap reaches onClick
    // once; the anonymous listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onClick'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", SuperButton.class);
    view2131624450 = view;
    // Same forwarding as above: every bound click reaches target.onClick, which dispatches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back_right, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_back_right, "field 'tvDel'", TextView.class);
    view2131624383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_left, "field 'ivBackLeft' and method 'onClick'");
    target.ivBackLeft = Utils.castView(view, R.id.iv_back_left, "field 'ivBackLeft'", ImageButton.class);
    view2131624380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft' and method 'onClick'");
    target.tvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'", Button.class);
    view2131624381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", Button.class);
    view2131624382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicRecordActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views.
    target.rvContent = null;
    target.refresh = null;
    target.ivAllcheck = null;
    target.tvAllcheck = null;
    target.llAllcheck = null;
    target.btnDel = null;
    target.llBottom = null;
    target.tvDel = null;
    target.ivBackLeft = null;
    target.tvTitleLeft = null;
    target.tvTitleRight = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity.
    view2131624447.setOnClickListener(null);
    view2131624447 = null;
    view2131624450.setOnClickListener(null);
    view2131624450 = null;
    view2131624383.setOnClickListener(null);
    view2131624383 = null;
    view2131624380.setOnClickListener(null);
    view2131624380 = null;
    view2131624381.setOnClickListener(null);
    view2131624381 = null;
    view2131624382.setOnClickListener(null);
    view2131624382 = null;
  }
}
