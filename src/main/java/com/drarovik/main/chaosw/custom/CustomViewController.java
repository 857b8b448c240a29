package com.drarovik.main.chaosw.custom;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.activity.LoginActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.View.activity.RegistActivity;
import com.drarovik.main.chaosw.mvp.View.activity.SelectEaxmActivity;
import com.drarovik.main.chaosw.util.ActivityManager;
import com.drarovik.main.chaosw.util.SharedPrefUtil;

/**
 * Where the app goes at its start and after logging in or registering, and how the login screen
 * looks.
 */
public class CustomViewController {

    /**
     * From the start screen: to the exam choice while no exam is chosen, else to the main screen.
     */
    public static void setStartAction(Activity activity) {
        if (!UserDaoHelper.hasExam()) {
            SelectEaxmActivity.startAction(activity);
        } else {
            MainActivity.startAction(activity);
        }
        activity.finish();
    }

    public static void setLoginUi(Activity activity, TextView forgetPwd, SuperButton regist, ImageView logo) {
        forgetPwd.setVisibility(View.VISIBLE);
        regist.setVisibility(View.VISIBLE);
        logo.setImageResource(R.mipmap.ic_launcher);
    }

    /**
     * After logging in: to the exam choice while no exam is chosen, to the main screen when nothing
     * is open below, else back to the screen below.
     */
    public static void LoginNext(Activity activity) {
        if (!UserDaoHelper.hasExam()) {
            SelectEaxmActivity.startAction(activity);
        } else if (ActivityManager.getInstance().preActivity() == null) {
            MainActivity.startAction(activity);
        }
        activity.finish();
    }

    /**
     * After registering: the login screen below closes too.
     */
    public static void RegistNext(RegistActivity activity) {
        ActivityManager.getInstance().finishActivity(LoginActivity.class);
        LoginNext(activity);
    }

    public static void delUser() {
        SharedPrefUtil.getInstance().write(UserDaoHelper.KEY, null);
    }
}
