/*
 * Checks that both login fields were entered, then sends them as username and password to the
 * login API. A successful reply is saved as the current user before the view moves to the next
 * screen, and a failure message goes back through LoginFail.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.custom.CustomViewController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.iview.ILoginView;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<ILoginView> {

	public LoginPresenter(ILoginView view) {
		super(view);
	}
/**
 *登陆
 */
	public void login() {
		// TextUtils counts null as empty, so if either field is null or empty the view gets the
		// prompt "please enter account and password" and no request is sent.
		if (TextUtils.isEmpty(mvpView.getAccount()) || TextUtils.isEmpty(mvpView.getPassword()))
			mvpView.LoginFail("请输入账号和密码");
		else {
			Map<String, Object> map = new HashMap<>();
			map.put("username", mvpView.getAccount());
			map.put("password", mvpView.getPassword());
			addSubscribe(api.Login(true, map),
					new BaseObserver<LoginBean>(mvpView, true, false, false) {
						@Override
						protected void onSuccees(LoginBean value) {
							saveLoginUser(value);
						}

						protected void saveLoginUser(LoginBean value) {
							UserDaoHelper.savaUser(value);
							// The view must also be an Activity, or this cast throws
							// ClassCastException.
							CustomViewController.LoginNext((Activity) mvpView);
						}

						@Override
						protected void onFailure(String message) {
							mvpView.LoginFail(message);
						}

						@Override
						protected void onFinish() {

						}
					});
		}

	}
}
