/*
 * Login screen that takes an account and password, lets the user reveal the password, and links to
 * registration and password reset. Pressing login hands control to LoginPresenter, which can read
 * the trimmed inputs through getAccount and getPassword. Failures come back through LoginFail as a
 * toast. The action bar and the system back button both leave through
 * CustomActionController.exitLoginView.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.custom.CustomActionController;
import com.drarovik.main.chaosw.custom.CustomViewController;
import com.drarovik.main.chaosw.mvp.Presenter.LoginPresenter;
import com.drarovik.main.chaosw.mvp.View.iview.ILoginView;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class LoginActivity extends MvpActivity<LoginPresenter> implements ILoginView {



    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.et_name_login)
    ContainsEmojiEditText etNameLogin;
    @BindView(R.id.et_pos_login)
    ContainsEmojiEditText etPosLogin;
    @BindView(R.id.btn_login)
    SuperButton btnLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.btn_regist)
    SuperButton btnRegist;
    @BindView(R.id.iv_log)
    ImageView imageViewLog;
    @BindView(R.id.cb_show_pwd)
    CheckBox cbShowPwd;


    /**
     * Returns false, because this is the screen reached when the user is not logged in.
     */
    @Override
    protected boolean isCheckLogin() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Look and visibility of the forgot-password link, the register button and the logo are
        // handed to CustomViewController before any listeners are attached.
        CustomViewController.setLoginUi(this,tvForgetPassword,btnRegist ,imageViewLog);
        initEvent();


    }

    private void initEvent() {

        // Leaving through the action bar takes the same path as onBackPressed below, so both exits
        // behave the same.
        mb.setOnClickListener((MyActionBar.OnClickListener) view -> CustomActionController.exitLoginView( this));

        // No credentials are passed here; they are read on demand through getAccount and
        // getPassword.
        btnLogin.setOnClickListener(view -> {
            getMvpPresenter().login();
        });

        etPosLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The show-password checkbox appears only while the password field holds at least
                // one character, and is hidden again once it is emptied.
                if (etPosLogin.getText().toString().length()>0){
                    cbShowPwd.setVisibility(View.VISIBLE);
                }else{
                    cbShowPwd.setVisibility(View.GONE);

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //显示密码
        cbShowPwd.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                /**
                 * TransformationMethod用于控制输入框中显示的内容
                 * HideReturnsTransformationMethod使输入框中显示明文密码
                 */
                etPosLogin.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
            } else {
                etPosLogin.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            }
            // Switching the transformation method can move the cursor, so it is put back at the
            // end. For a 6-character password, the selection goes to index 6.
            int index = etPosLogin.getText().toString().length();
            etPosLogin.setSelection(index);
        });

        // Both actions start the same screen, and only the type constant differs.
        tvForgetPassword.setOnClickListener(view -> {
            // Forgot-password and register open the same RegistActivity, and only the type tells
            // them apart.
            RegistActivity.startActivity(this, RegistActivity.FORGET_TYPE);
        });

        btnRegist.setOnClickListener(view -> {
            RegistActivity.startActivity(this, RegistActivity.REGIST_TYPE);
        });

    }


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void LoginFail(String msg) {
        AppToast.showToast(msg);
    }

    @Override
    public String getAccount() {
        // Leading and trailing spaces are dropped, so "  user " is returned as "user".
        return etNameLogin.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        // The password is trimmed too, so " abc " is returned as "abc".
        return etPosLogin.getText().toString().trim();
    }

    public static void startAction(Context context){
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Back does not simply close the screen; it takes the same exit path as the action bar.
     */
    @Override
    public void onBackPressed() {
        CustomActionController.exitLoginView( this);
    }
}
