/*
 * Binds LoginActivity's annotated fields to the views with matching IDs, and clears them again.
 * Each lookup throws if its view is missing or of the wrong class. unbind nulls all fields once,
 * and a second call throws because target is already cleared.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.etNameLogin = Utils.findRequiredViewAsType(source, R.id.et_name_login, "field 'etNameLogin'", ContainsEmojiEditText.class);
    // The password field is bound with the same emoji-filtering edit text class as the account
    // field.
    target.etPosLogin = Utils.findRequiredViewAsType(source, R.id.et_pos_login, "field 'etPosLogin'", ContainsEmojiEditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", SuperButton.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    target.btnRegist = Utils.findRequiredViewAsType(source, R.id.btn_regist, "field 'btnRegist'", SuperButton.class);
    target.imageViewLog = Utils.findRequiredViewAsType(source, R.id.iv_log, "field 'imageViewLog'", ImageView.class);
    // The checkbox is required, because LoginActivity toggles its visibility and listens to its
    // checked state.
    target.cbShowPwd = Utils.findRequiredViewAsType(source, R.id.cb_show_pwd, "field 'cbShowPwd'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against unbinding twice, since target is set to null straight after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mb = null;
    target.etNameLogin = null;
    target.etPosLogin = null;
    target.btnLogin = null;
    target.tvForgetPassword = null;
    target.btnRegist = null;
    target.imageViewLog = null;
    target.cbShowPwd = null;
  }
}
