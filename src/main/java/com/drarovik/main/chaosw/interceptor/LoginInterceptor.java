/*
 * Passes its check only when UserDaoHelper reports a logged-in user, and supplies an Intent built
 * from the given Context that opens LoginActivity.
 */
package com.drarovik.main.chaosw.interceptor;

import android.content.Context;
import android.content.Intent;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.activity.LoginActivity;

public class LoginInterceptor extends Interceptor {
    @Override
    public boolean isValid(Context context) {
        return UserDaoHelper.isLogin();
    }
    @Override
    public Intent getTargetIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }
}
