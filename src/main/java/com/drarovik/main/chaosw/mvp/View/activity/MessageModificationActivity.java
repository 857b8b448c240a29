/*
 * Shows one of four edit forms for the logged-in user (phone number, real name, email or login
 * password), chosen by the "type" string extra, and hands each submit to
 * MessageModificationPresenter. initView reads the extra, chooseUi shows only the matching
 * LinearLayout section and pre-fills it from UserDaoHelper, and intEvent wires the buttons. Each
 * "get code" TextView runs an RxJava chain that validates the phone number through the presenter,
 * requests a code, disables the view and counts down 60 seconds. The two Disposables from those
 * chains are kept in fields and disposed in onDestroy. Results come back through CheckError,
 * alterInfo and Fail, which either show a toast or close the page.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.Presenter.MessageModificationPresenter;
import com.drarovik.main.chaosw.mvp.View.iview.IMessageModificationView;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;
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

/**
 * 说明：修改信息的页面
 */
public class MessageModificationActivity extends MvpActivity<MessageModificationPresenter> implements IMessageModificationView {
    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.ed_original_mobile)
    ContainsEmojiEditText edOriginalMobile;
    @BindView(R.id.ed_original_code)
    ContainsEmojiEditText edOriginalCode;
    @BindView(R.id.tv_original_code)
    TextView tvOriginalCode;
    @BindView(R.id.bt_original)
    Button btOriginal;
    @BindView(R.id.ll_original)
    LinearLayout llOriginal;
    @BindView(R.id.ed_new_mobile)
    ContainsEmojiEditText edNewMobile;
    @BindView(R.id.ed_new_code)
    ContainsEmojiEditText edNewCode;
    @BindView(R.id.tv_new_code)
    TextView tvNewCode;
    @BindView(R.id.bt_new)
    Button btNew;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.ed_name)
    ContainsEmojiEditText edName;
    @BindView(R.id.bt_name)
    Button btName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ed_emalil)
    ContainsEmojiEditText edEmalil;
    @BindView(R.id.bt_emalil)
    Button btEmalil;
    @BindView(R.id.ll_emalil)
    LinearLayout llEmalil;
    @BindView(R.id.ed_psd_old)
    ContainsEmojiEditText edPsdOld;
    @BindView(R.id.ed_psd_new)
    ContainsEmojiEditText edPsdNew;
    @BindView(R.id.ed_psd_qr)
    ContainsEmojiEditText edPsdQr;
    @BindView(R.id.bt_psd)
    Button btPsd;
    @BindView(R.id.ll_psd)
    LinearLayout llPsd;

    /**
     * Subscription of the original-number countdown chain; it and newCodeDisposable are held only
     * so onDestroy can dispose them and stop ticks from reaching views after the activity is gone.
     */
    public Disposable originalCodeDisposable;
    public Disposable newCodeDisposable;//倒计时
    /**
     * Countdown length in seconds and also the number of interval ticks taken, so the last value
     * shown is 0; the first label "剩余60 秒" set in intEvent is a separate literal.
     */
    public static final int MAX_COUNT_TIME = 60;
    /**
     * Compared in chooseUi against four fixed strings; any other value, including null, matches no
     * branch and leaves every section at its layout-default visibility.
     */
    private String type;//点击传过来的状态

    @Override
    protected int setLayout() {
        return R.layout.activity_message_modification;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Must be read before chooseUi, which branches on it.
        type = getIntent().getStringExtra("type");
        mb.setOnClickListener(this);
        chooseUi();//根据所传字段显示出不同界面
        intEvent();
    }

    /**
     * Exactly one branch runs, and it sets the title and the visibility of every section so that
     * only one form is shown.
     */
    public void chooseUi(){
        if("修改手机号".equals(type)){
            setMb("修改手机号码");
            // Overridden at once by the if/else below, which sets llOriginal in both cases.
            setllOriginal(View.VISIBLE);
            // With no stored mobile there is no old number to verify, so the old-number step is
            // hidden and the new-number section is shown directly; otherwise the old-number
            // section shows with the stored number filled in.
            if(ObjectUtil.isNullOrEmpty(UserDaoHelper.getMobile())){
                gone(llOriginal);
                visible(llNew);
            }else {
                visible(llOriginal);
                gone(llNew);
                setDOriginalMobile(UserDaoHelper.getMobile());
            }
            setllName(View.GONE);
            setllEmalil(View.GONE);
            setllPsd(View.GONE);
        }else if("姓名".equals(type)){
            setMb("修改姓名");
            setllOriginal(View.GONE);
            setEdName(UserDaoHelper.getUserRealName());
            setllNew(View.GONE);
            setllName(View.VISIBLE);
            setllEmalil(View.GONE);
            setllPsd(View.GONE);
        }else if("email".equals(type)){
            setMb("修改邮箱");
            setllOriginal(View.GONE);
            setEdEmalil(UserDaoHelper.getEmail());
            setllNew(View.GONE);
            setllName(View.GONE);
            setllEmalil(View.VISIBLE);
            setllPsd(View.GONE);
        }else if("登录密码".equals(type)){
            setMb("修改密码");
            setllOriginal(View.GONE);
            setllNew(View.GONE);
            setllName(View.GONE);
            setllEmalil(View.GONE);
            setllPsd(View.VISIBLE);
        }
    }

    /**
     * @Description: 事件处理
     */
    private void intEvent() {
        // The string tells the presenter which step is submitted: "1" for the original number, "2"
        // for the new number.
        btOriginal.setOnClickListener(view ->
                mvpPresenter.ModifyPhoneOne("1")
        );
        btNew.setOnClickListener(view ->
                mvpPresenter.ModifyPhoneOne("2")
        );
        // throttleFirst keeps only the first tap per second, so a double tap cannot start two
        // countdowns. An invalid phone number maps to an empty Observable, which drops that tap
        // without requesting a code while the click stream keeps listening.
        originalCodeDisposable = RxView.clicks(tvOriginalCode).throttleFirst(1L,TimeUnit.SECONDS).flatMap((Function<Object, ObservableSource<Boolean>>) click -> {
            if(!mvpPresenter.checkPhone(getEdOriginalMobile())){ //手机号不合格，信号中断
                return Observable.empty();
            }else {
                return Observable.just(true);
            }
        }).flatMap((Function<Object, ObservableSource<Long>>) aBoolean -> {
            // "0" requests a code for the original number; the new-number chain passes "1".
            getMvpPresenter().getCode("0");//获取验证码
            RxView.enabled(tvOriginalCode).accept(false);
            RxTextView.text(tvOriginalCode).accept("剩余60 秒");
            // interval emits 0..59, and the map turns them into 60-(0+1)=59 on the first tick down
            // to 60-(59+1)=0 on the 60th, after which take completes. Ticks arrive on
            // Schedulers.io(), so the observeOn below is needed before any view is touched.
            return Observable.interval(1L, TimeUnit.SECONDS, Schedulers.io()).take(MAX_COUNT_TIME).map(aLong -> MAX_COUNT_TIME - (aLong + 1));
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // o is cast to long, so it must be a Long.
                if ((long) o == 0) {
                    // Reaching 0 re-enables the view and restores the label so a new code can be
                    // requested.
                    RxView.enabled(tvOriginalCode).accept(true);
                    RxTextView.text(tvOriginalCode).accept("获取验证码");
                } else {
                    RxTextView.text(tvOriginalCode).accept("剩余" + o + " 秒");
                }
            }
        });
        // Same chain as above, but it checks the new-number field and calls getCode("1").
        newCodeDisposable = RxView.clicks(tvNewCode).throttleFirst(1L,TimeUnit.SECONDS).flatMap((Function<Object, ObservableSource<Boolean>>) click -> {
            if(!mvpPresenter.checkPhone(getEdNewMobile())){ //手机号不合格，信号中断
                return Observable.empty();
            }else {
                return Observable.just(true);
            }
        }).flatMap((Function<Object, ObservableSource<Long>>) aBoolean -> {
            mvpPresenter.getCode("1");//获取验证码
            RxView.enabled(tvNewCode).accept(false);
            RxTextView.text(tvNewCode).accept("剩余60 秒");
            return Observable.interval(1L, TimeUnit.SECONDS, Schedulers.io()).take(MAX_COUNT_TIME).map(aLong -> MAX_COUNT_TIME - (aLong + 1));
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if ((long) o == 0) {
                    RxView.enabled(tvNewCode).accept(true);
                    RxTextView.text(tvNewCode).accept("获取验证码");
                } else {
                    RxTextView.text(tvNewCode).accept("剩余" + o + " 秒");
                }
            }
        });
        //提交
        btName.setOnClickListener(view ->
                mvpPresenter.alterName()
        );
        // Like the name button, these buttons pass no values; the inputs are exposed through the
        // getters below.
        btEmalil.setOnClickListener(view ->
                mvpPresenter.alterEmail()
        );
        btPsd.setOnClickListener(view ->
                mvpPresenter.alterPsw()
        );
    }

    @Override
    protected MessageModificationPresenter createPresenter() {
        return new MessageModificationPresenter(this);
    }

    @Override
    public void CheckError(String msg) {
        AppToast.showToast(msg);

    }

    @Override
    public void alterInfo(String msg) {
        // A null or empty msg is treated as success and closes the page; any other text is shown
        // as a toast and the page stays open.
        if(ObjectUtil.isNullOrEmpty(msg)){
            finish();
        }else {
            AppToast.showToast(msg);
        }
    }

    @Override
    public void setMb(String title) {
        mb.setTitle(title);
    }

    @Override
    public void setDOriginalMobile(String mobile) {
        edOriginalMobile.setText(mobile);
    }

    @Override
    public void setEdName(String name) {
        edName.setText(name);
    }

    @Override
    public void setEdEmalil(String email) {
        edEmalil.setText(email);
    }

    @Override
    public void setllOriginal(int Visible) {
        llOriginal.setVisibility(Visible);
    }

    @Override
    public void setllNew(int Visible) {
        llNew.setVisibility(Visible);
    }

    @Override
    public void setllName(int Visible) {
        llName.setVisibility(Visible);
    }

    @Override
    public void setllEmalil(int Visible) {
        llEmalil.setVisibility(Visible);
    }

    @Override
    public void setllPsd(int Visible) {
        llPsd.setVisibility(Visible);
    }

    /**
     * The name and password getters trim whitespace, while the code, mobile and email getters
     * return the raw text.
     */
    @Override
    public String getEdName() {
        return edName.getText().toString().trim();
    }

    @Override
    public String getEdOriginalCode() {
        return edOriginalCode.getText().toString();
    }

    @Override
    public String getEdNewMobile() {
        return edNewMobile.getText().toString();
    }

    @Override
    public String getEdNewCode() {
        return edNewCode.getText().toString();
    }

    @Override
    public String getEdOriginalMobile() {
        return edOriginalMobile.getText().toString();
    }

    @Override
    public String getEdEmalil() {
        return edEmalil.getText().toString();
    }

    @Override
    public String getEdPsdOld() {
        return edPsdOld.getText().toString().trim();
    }

    @Override
    public String getEdPsdNew() {
        return edPsdNew.getText().toString().trim();
    }

    @Override
    public String getEdPsdQr() {
        return edPsdQr.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing ends the click stream and any running countdown. This assumes initView ran,
        // since a null field would throw here.
        originalCodeDisposable.dispose();
        newCodeDisposable.dispose();
    }

    @Override
    public void Fail(Object msg) {
        // msg is cast to String, so any other type throws ClassCastException.
        AppToast.showToast((String)msg);
    }
}
