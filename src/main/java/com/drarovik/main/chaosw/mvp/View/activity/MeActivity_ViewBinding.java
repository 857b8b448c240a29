/*
 * Binds MeActivity's annotated view fields by id from a root view and attaches click listeners
 * that forward to its onClick. unbind reverses this: it nulls the fields, detaches the listeners
 * and refuses a second call. The constructor must run after the layout is set, because every
 * lookup needs the view to exist.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.CircleImageView;

public class MeActivity_ViewBinding implements Unbinder {
  private MeActivity target;

  private View rlTxView;
  private View llPhoneView;
  private View llNameView;
  private View llEmalilView;
  private View llPsdView;
  private View rlBackView;

  @UiThread
  public MeActivity_ViewBinding(MeActivity target) {
    // Uses the window's decor view as root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeActivity_ViewBinding(final MeActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw IllegalStateException naming the field when an id is
    // missing, so a layout without one of these ids fails at bind time rather than later.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_tx, "field 'rlAvatar' and method 'onClick'");
    target.rlAvatar = Utils.castView(view, R.id.rl_tx, "field 'rlAvatar'", RelativeLayout.class);
    // The clickable view is kept in its own field so unbind can detach its listener after the
    // target's fields are cleared.
    rlTxView = view;
    // Each clickable row forwards to MeActivity.onClick, which switches on the view id; the
    // debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // llUserName is bound but gets no listener, since its id is not in onClick's list.
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onClick'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmalil = Utils.findRequiredViewAsType(source, R.id.tv_emalil, "field 'tvEmalil'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_emalil, "field 'llEmalil' and method 'onClick'");
    target.llEmalil = Utils.castView(view, R.id.ll_emalil, "field 'llEmalil'", LinearLayout.class);
    llEmalilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_psd, "field 'llPsd' and method 'onClick'");
    target.llPsd = Utils.castView(view, R.id.ll_psd, "field 'llPsd'", LinearLayout.class);
    llPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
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
    MeActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference on the activity, so the activity no longer holds the views after
    // unbinding.
    target.iv = null;
    target.rlAvatar = null;
    target.tvUserName = null;
    target.llUserName = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tvName = null;
    target.llName = null;
    target.tvEmalil = null;
    target.llEmalil = null;
    target.llPsd = null;
    target.rl_back = null;

    // Each listener captures target, so it is removed to stop the views from keeping the activity
    // reachable.
    rlTxView.setOnClickListener(null);
    rlTxView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llEmalilView.setOnClickListener(null);
    llEmalilView = null;
    llPsdView.setOnClickListener(null);
    llPsdView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
