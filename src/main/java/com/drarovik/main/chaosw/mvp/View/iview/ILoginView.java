/*
 * View contract that supplies the account and password and shows a failure message.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface ILoginView extends BaseView {
    void LoginFail(String msg);

    String getAccount();

    String getPassword();
}
