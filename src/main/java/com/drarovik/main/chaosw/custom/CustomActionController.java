package com.drarovik.main.chaosw.custom;

import android.app.Activity;

import com.drarovik.main.chaosw.annotation.onAgencyInfoSuccess;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.Presenter.LearningPresenter;
import com.drarovik.main.chaosw.mvp.View.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.ActivityManager;
import com.drarovik.main.chaosw.util.SharedPrefUtil;

/**
 * The agency's information and the actions around the stored user.
 */
public class CustomActionController {

    /**
     * The stored agency information; an empty one while none was fetched, never null.
     */
    public static LoginBean.AgencyIconBean getAgencyIconBean(LoginBean user) {
        LoginBean.AgencyIconBean bean = SharedPrefUtil.getInstance().read(UserDaoHelper.AGENCY_ICON, LoginBean.AgencyIconBean.class);
        return bean == null ? new LoginBean.AgencyIconBean() : bean;
    }

    /**
     * Fetches the agency's information, stores it, then tells the callback.
     */
    public static void getAgencyInfo(BasePresenter presenter, onAgencyInfoSuccess callback) {
        presenter.addSubscribe(presenter.api.getAgencyInfo(true, CustomParamController.getCommonMap()),
                new BaseObserver<LoginBean.AgencyIconBean>((BaseView) presenter.mvpView, false, true, false) {
                    @Override
                    protected void onSuccees(LoginBean.AgencyIconBean model) {
                        SharedPrefUtil.getInstance().write(UserDaoHelper.AGENCY_ICON, model);
                        callback.onSuccess();
                    }

                    @Override
                    protected void onFailure(String msg) {
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    public static void preSaveUser(LoginBean user) {
    }

    public static void postSavaExam(String id, String name) {
    }

    /**
     * Leaving the login screen: back to the screen below, or to the main screen when none is open.
     */
    public static void exitLoginView(Activity activity) {
        if (ActivityManager.getInstance().preActivity() == null) {
            MainActivity.startAction(activity);
        }
        activity.finish();
    }

    public static void learningRequest(LearningPresenter presenter) {
        presenter.request();
    }
}
