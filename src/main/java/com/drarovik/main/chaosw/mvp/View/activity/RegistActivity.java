/*
 * Runs one form for two flows chosen by the "type" extra: registration (REGIST_TYPE) or password
 * reset (anything else, normally FORGET_TYPE). A text watcher on the phone field enables the code
 * button only for a valid mobile number. A click on that button asks the presenter for a code and
 * starts a 60-second countdown on the button. The agreement checkbox gates the submit button, but
 * only in registration. Submit runs checkInput and then calls either regist or forget on the
 * presenter with the trimmed phone, password and code. The counting flag is shared between the
 * countdown and the watcher so that editing the number mid-count cannot re-enable the button.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.RegexUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.RegistPresenter;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RegistActivity extends MvpActivity<RegistPresenter> implements BaseView {

    /**
     * Values for the "type" extra; initView defaults to REGIST_TYPE when the extra is absent.
     */
    public static final int REGIST_TYPE = 101;
    public static final int FORGET_TYPE = 102;
    @BindView(R.id.actionbar)
    MyActionBar actionbar;
    @BindView(R.id.et_phone)
    ContainsEmojiEditText etPhone;
    @BindView(R.id.et_code)
    ContainsEmojiEditText etCode;
    @BindView(R.id.btn_code)
    SuperButton btnCode;
    @BindView(R.id.et_password)
    ContainsEmojiEditText etPassword;
    @BindView(R.id.et_password_true)
    ContainsEmojiEditText etPasswordTrue;
    @BindView(R.id.btn_regist)
    SuperButton btnRegist;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    /**
     * Countdown length in seconds; the initial label set in the click handler spells out the same
     * 60.
     */
    public static final int MAX_COUNT_TIME = 60;
    /**
     * Holds the code-button click stream and its countdown; onDestroy disposes it.
     */
    public Disposable disposable;
    private int type;
    /** True while the code countdown runs; an edit of the phone field leaves the button off then. */
    private boolean counting;

    @Override
    protected int setLayout() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", REGIST_TYPE);
        // The agreement row exists only for registration, so in reset mode the checkbox listener
        // never runs its branch.
        llAgreement.setVisibility(type == REGIST_TYPE ? View.VISIBLE : View.GONE);
        btnRegist.setText(type == REGIST_TYPE ? "用户注册" : "重置密码");
        actionbar.setTitle(type == REGIST_TYPE ? "用户注册" : "重置密码");
        // The code button starts disabled and is enabled only while the phone text passes RegexUtils.isMobileSimple.
        btnCode.setEnabled(false);
        initEvent();
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        actionbar.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, recoloring the button and enabling it only if no countdown
                // is in progress.
                if (RegexUtils.isMobileSimple(s)) {
                    btnCode.setShapeSolidColor(ContextCompat.getColor(mContext,
                            R.color.colorPrimary)).setUseShape();
                    btnCode.setEnabled(!counting);
                } else {
                    btnCode.setShapeSolidColor(ContextCompat.getColor(mContext,
                            R.color.white4)).setUseShape();
                    btnCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 点击获取验证码后开始倒计时，每秒发出剩余秒数
        disposable = RxView.clicks(btnCode)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .flatMap((Function) ((Function<Object, ObservableSource>) o -> {
                    // The code request goes out first, with the current type, before the button is
                    // locked.
                    getMvpPresenter().getCode(etPhone.getText().toString().trim(), type);
                    //设置按钮不可点击
                    counting = true;
                    RxView.enabled(btnCode).accept(false);
                    RxTextView.text(btnCode).accept("剩余60 秒");
                    // Ticks start one second after the click on the io scheduler; the map turns
                    // tick n into 59 - n, giving 59, 58, ... 0 over 60 seconds, and take ends the
                    // stream after the 0.
                    return Observable.interval(1L, TimeUnit.SECONDS, Schedulers.io())
                            .take(MAX_COUNT_TIME)
                            .map(aLong -> MAX_COUNT_TIME - (aLong + 1L));
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Object>) s -> {
                    // 0 is the last value, so the button is unlocked and relabeled; any other
                    // value just updates the remaining seconds.
                    if (((Long) s) == 0) {
                        //恢复按钮状态
                        counting = false;
                        RxView.enabled(btnCode).accept(true);
                        RxTextView.text(btnCode).accept("获取验证码");
                    } else {
                        RxTextView.text(btnCode).accept("剩余" + s + " 秒");
                    }
                });

        // Checking enables the submit button and colors it primary; unchecking disables it and
        // greys it.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (type == REGIST_TYPE) {
                    if (isChecked) {
                        btnRegist.setEnabled(true);
                        btnRegist.setShapeSolidColor(ContextCompat.getColor(mContext,
                                R.color.colorPrimary)).setUseShape();
                    } else {
                        btnRegist.setEnabled(false);
                        btnRegist.setShapeSolidColor(ContextCompat.getColor(mContext,
                                R.color.white4)).setUseShape();
                    }
                }
            }
        });
        btnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every field passes; checkInput shows its own message on
                // failure.
                if (checkInput()) {
                    if (type == REGIST_TYPE) {
                        getMvpPresenter().regist(etPhone.getText().toString().trim(),
                                etPassword.getText().toString().trim(), etCode.getText().toString()
                                        .trim());
                    } else {
                        getMvpPresenter().forget(etPhone.getText().toString().trim(),
                                etPassword.getText().toString().trim(), etCode.getText().toString()
                                        .trim());
                    }
                }
            }
        });
    }

    /**
     * 校验信息
     *
     * @return
     */
    private boolean checkInput() {
        // Success needs all five conditions; on failure only the first failing message is shown,
        // in the order phone, code, match, length. Example: phone valid, code "1234", passwords
        // "abc" and "abc" match but are short, so the length message appears. With "abcdef" and
        // "abcdeg", the mismatch message appears.
        boolean isPass = false;
        if (RegexUtils.isMobileSimple(etPhone.getText().toString().trim())
                && etCode.getText().toString().trim().length() >= 4
                && etPassword.getText().toString().trim().length() >= 6
                && etPasswordTrue.getText().toString().trim().length() >= 6
                && etPassword.getText().toString().trim()
                .equals(etPasswordTrue.getText().toString().trim())) {
            isPass = true;
        } else if (!RegexUtils.isMobileSimple(etPhone.getText().toString().trim())) {
            AppToast.showToast("请检查手机号是否有误！");
        } else if (etCode.getText().toString().trim().length() < 4) {
            AppToast.showToast("请检查验证码是否有误！");
        } else if (!etPassword.getText().toString().trim()
                .equals(etPasswordTrue.getText().toString().trim())) {
            AppToast.showToast("两次密码输入不一致！");
        } else {
            AppToast.showToast("密码长度必须大于六位！");
        }
        return isPass;
    }

    @Override
    protected RegistPresenter createPresenter() {
        return new RegistPresenter(this);
    }

    /**
     * type should be REGIST_TYPE or FORGET_TYPE; any other value behaves like the reset flow.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, RegistActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected boolean isCheckLogin() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the interval so no tick touches the button after destruction; this
        // relies on initEvent having set disposable.
        disposable.dispose();
        super.onDestroy();
    }
}
