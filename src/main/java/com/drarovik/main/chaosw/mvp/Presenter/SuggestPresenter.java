/*
 * One presenter serves three screens, chosen by the "activityType" intent extra: feedback, about
 * us and help center. The constructor calls setUi, which shows the matching panel, sets the title,
 * and for about or help starts a request that fills text views from HTML. request() is the
 * feedback submit: it checks the content and phone, sends them through getFeedBackMap, and closes
 * the screen on success. An extra matching none of the three constants changes nothing on the
 * screen.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.mvp.View.iview.ISuggestView;
import com.drarovik.main.chaosw.mvp.model.AboutUs;
import com.drarovik.main.chaosw.mvp.model.Help;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;

public class SuggestPresenter extends BasePresenter<ISuggestView> {
    /**
     * These strings are compared with the intent extra and also used as toolbar titles, so the
     * extra has to match one of them exactly.
     */
    public static final String FEEDBACK = "意见反馈";
    public static final String ABOUT_US = "关于我们";
    public static final String HELP_CENTER = "帮助中心";
    private String activityType;
    public SuggestPresenter(ISuggestView iView) {
        super(iView);
        // This must be read before setUi runs, since setUi branches on it; a missing extra makes
        // all three checks false.
        activityType = iView.getActivity().getIntent().getStringExtra("activityType");
        setUi();
    }

    /**
     * 设置UI
     */
    public void setUi(){
        // The checks are separate ifs, but the constants differ, so at most one branch runs.
        if(FEEDBACK.equals(activityType)){ //隐藏掉帮助中心和关于我们
            mvpView.setLl_Suggest(View.VISIBLE);
            mvpView.setLl_Helpe(View.GONE);
            mvpView.setScrollView(View.GONE);
            mvpView.getMb().setTitle(FEEDBACK);
        }
        if(ABOUT_US.equals(activityType)){ //隐藏掉意见反馈和帮助中心
            mvpView.setScrollView(View.VISIBLE);
            mvpView.setLl_Suggest(View.GONE);
            mvpView.setLl_Helpe(View.GONE);

            mvpView.getMb().setTitle(ABOUT_US);
            requestAbout();

        }
        if(HELP_CENTER.equals(activityType)){ //隐藏掉意见反馈和关于我们
            mvpView.setLl_Helpe(View.VISIBLE);
            mvpView.setLl_Suggest(View.GONE);
            mvpView.setScrollView(View.GONE);
            mvpView.getMb().setTitle(HELP_CENTER);
            requestHelp();
        }
    }

    private void requestAbout() {

        addSubscribe(api.AboutUs(true, CustomParamController.getCommonMap()), new BaseObserver(mvpView, true, true, false) {
            @Override
            protected void onSuccees(Object t) {
                showAbout((AboutUs) t);
            }

            protected void showAbout(AboutUs about) {
                // Html.fromHtml turns the markup in the contact and about fields into styled text
                // before it is shown.
                mvpView.getTv_Us_Detail().setText(Html.fromHtml(about.getContact()));
                LogUtils.d("详情："+ about.getContact());
                mvpView.getTv_Us_Introduce().setText(Html.fromHtml(about.getAbout()));
                LogUtils.d("简介："+about.getAbout());
            }

            @Override
            protected void onFinish() {
            }

            @Override
            protected void onFailure(String msg) {
                AppToast.showToast(msg);
            }
        });
    }

    private void requestHelp() {
        addSubscribe(api.Help(true, CustomParamController.getCommonMap()), new BaseObserver(mvpView, true, true, false) {
            @Override
            protected void onSuccees(Object t) {
                showHelp((Help) t);
            }

            protected void showHelp(Help help) {
                // Only the question field of the help response is shown, rendered from HTML.
                mvpView.getTv_Us_Helpe().setText(Html.fromHtml(help.getQuestion()));
            }

            @Override
            protected void onFinish() {
            }

            @Override
            protected void onFailure(String msg) {
                AppToast.showToast(msg);
            }
        });
    }

    @Override
    public void request() {
        String etSuggestContent = mvpView.getEtSuggestContent();
        // With empty content the request is not sent and the phone is never checked.
        if (etSuggestContent.isEmpty()) {
            AppToast.showToast("请输入您宝贵的意见");
        } else {
            String phone = mvpView.getEtetSuggestPhone();

            // Same 11-digit pattern as the agreement form: 13, 14, 15, 17, 18 or 19 followed by
            // nine digits.
            if (phone.matches("13[0-9]{9}|14[0-9]{9}|15[0-9]{9}|17[0-9]{9}|18[0-9]{9}|19[0-9]{9}")) {
                // The phone and content are read from the view again here to build the feedback
                // parameters.
                addSubscribe(api.feedback(true, CustomParamController.getFeedBackMap(mvpView.getEtetSuggestPhone(), mvpView.getEtSuggestContent())), new BaseObserver(mvpView, true,true,false) {
                    @Override
                    protected void onSuccees(Object t) {
                        handleResult((HttpData) t);
                    }

                    // Closing the screen casts mvpView to Activity, so the view implementation has
                    // to be an Activity or the cast throws ClassCastException.
                    protected void handleResult(HttpData data) {

                        AppToast.showToast("您的意见提交成功");
                        ((Activity)mvpView).finish();
                    }

                    @Override
                    protected void onFinish() {
                    }
                    @Override
                    protected void onFailure(String msg) {
                        // The server's message is dropped and a fixed failure text is shown
                        // instead.
                        AppToast.showToast("您的意见提交失败");
                    }
                });


            } else {
                AppToast.showToast("输入正确手机");
            }


        }
    }
}
