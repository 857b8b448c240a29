/*
 * Hosts a feedback form (content field, phone field and submit button) alongside help and about
 * sections, all driven by SuggestPresenter through ISuggestView. initView turns each tap on submit
 * into a call to the presenter's request. The presenter pulls the input through the getters,
 * switches sections with the visibility setters, and fills or changes the returned TextViews and
 * action bar directly. startAction launches the screen with a string under "activityType".
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.SuggestPresenter;
import com.drarovik.main.chaosw.mvp.View.iview.ISuggestView;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.jakewharton.rxbinding2.view.RxView;


public class SuggestActivity extends MvpActivity<SuggestPresenter> implements ISuggestView {


    /**
     * SuggestActivity_ViewBinding assigns these fields by id, so they must stay non-private.
     */
    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.et_suggest_content)
    ContainsEmojiEditText etSuggestContent;
    @BindView(R.id.et_suggest_phone)
    ContainsEmojiEditText etSuggestPhone;
    @BindView(R.id.tv_suggest_submit)
    TextView tvSuggestSubmit;
    @BindView(R.id.ll_suggest)
    LinearLayout ll_suggest;
    @BindView(R.id.ll_helpe)
    LinearLayout ll_helpe;
    @BindView(R.id.sc_about)
    ScrollView sc_about;
    @BindView(R.id.tv_us_introduce)
    TextView tv_us_introduce;
    @BindView(R.id.tv_us_detail)
    TextView tv_us_detail;
    @BindView(R.id.tv_us_helpe)
    TextView tv_us_helpe;


    @Override
    protected int setLayout() {
        return R.layout.activity_suggest;
    }

    /**
     * The Disposable returned by subscribe is not kept, and CheckResult is suppressed for that
     * reason.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mb.setOnClickListener(this);
        // subscribe to clicks on the submit button
        RxView.clicks(tvSuggestSubmit)
                .subscribe(o -> getMvpPresenter().request());
    }

    @Override
    protected SuggestPresenter createPresenter() {
        // The presenter receives this activity as its ISuggestView, which is how it reaches the
        // getters and setters below.
        return new SuggestPresenter(this);
    }


    @Override
    public String getEtSuggestContent() {
        // The content is trimmed, so "  hi " reaches the presenter as "hi". The phone getter below
        // returns the text untrimmed.
        return etSuggestContent.getText().toString().trim();
    }

    @Override
    public String getEtetSuggestPhone() {
        return etSuggestPhone.getText().toString();
    }

    @Override
    public void setEtetSuggestPhone(String phone) {
        etSuggestPhone.setText(phone);
    }

    @Override
    public void setLl_Suggest(int visbleType) {
        ll_suggest.setVisibility(visbleType);
    }

    @Override
    public void setScrollView(int visbleType) {
        sc_about.setVisibility(visbleType);
    }

    @Override
    public TextView getTv_Us_Introduce() {
        return tv_us_introduce;
    }

    @Override
    public TextView getTv_Us_Detail() {
        return tv_us_detail;
    }

    @Override
    public TextView getTv_Us_Helpe() {
        return tv_us_helpe;
    }

    @Override
    public MyActionBar getMb() {
        return mb;
    }

    @Override
    public void setLl_Helpe(int visbleType) {
        ll_helpe.setVisibility(visbleType);
    }

    public static void startAction(Context context, String activityType) {
        Intent intent = new Intent(context, SuggestActivity.class);
        intent.putExtra("activityType", activityType);
        context.startActivity(intent);
    }

    /**
     * Answers MvpActivity's isCheckLogin hook with false for this screen.
     */
    @Override
    protected boolean isCheckLogin() {
        return false;
    }
}
