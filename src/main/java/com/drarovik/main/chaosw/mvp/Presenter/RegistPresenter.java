/*
 * Sends the SMS-code, registration and password-reset requests for a RegistActivity. Each method
 * builds a parameter map from the user's input and subscribes to one api call. Registration saves
 * the returned user and moves on through CustomViewController, a reset closes the activity, and
 * every failure shows the server message as a toast.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.custom.CustomViewController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.activity.RegistActivity;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;

import java.util.HashMap;
import java.util.Map;

public class RegistPresenter extends BasePresenter<RegistActivity> {

    public RegistPresenter(RegistActivity mvpView) {
        super(mvpView);
    }

    /**
     * type 101 asks for a "register" code; any other value asks for "forgot".
     */
    public void getCode(String mobile, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        if (type == 101) {
            map.put("scene", "register");
        } else {
            map.put("scene", "forgot");
        }
        // The map passes through addCommonMap. The reply to this request is not used, so success
        // changes nothing on screen.
        addSubscribe(api.getCode(true, CustomParamController.addCommonMap(map)), new BaseObserver(mvpView, false, true, false) {
            @Override
            protected void onSuccees(Object data) {
                handleCodeResult((String) data);
            }

            protected void handleCodeResult(String data){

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


    /**
     * The code goes under the "code" key here, while forget sends the same input as "sms_code".
     * The map is passed through getRegistMap before sending.
     */
    public void regist(String mobile, String password, String smsCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("code", smsCode);

        addSubscribe(api.Register(true, CustomParamController.getRegistMap(map)), new BaseObserver(mvpView, true, false , false) {
            @Override
            protected void onSuccees(Object data) {
                handleRegistSuccess((LoginBean) data);
            }

            protected void handleRegistSuccess(LoginBean loginBean){
                UserDaoHelper.savaUser(loginBean);

                CustomViewController.RegistNext(mvpView);

                AppToast.showToast("注册成功");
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

    /**
     * The reset sends "step" 2 and uses the map as built, without a CustomParamController helper
     * like the other two requests.
     */
    public void forget(String mobile, String password, String smsCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("sms_code", smsCode);
        map.put("step", 2);
        addSubscribe(api.ResetPwd(true, map), new BaseObserver(mvpView, true, false, false) {
            @Override
            protected void onSuccees(Object data) {
                handleResetResult((HttpData) data);
            }

            protected void handleResetResult(HttpData data){
                AppToast.showToast("重置成功");
                // Finishing the activity ends the flow once the reset succeeds, after the toast is
                // shown.
                mvpView.finish();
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
}
