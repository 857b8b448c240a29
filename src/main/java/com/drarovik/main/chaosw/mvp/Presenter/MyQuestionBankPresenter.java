/*
 * Requests the user's question bank and passes the whole response to the view through
 * returnMyQuestionList, then refreshes the view's adapter. The presenter keeps no list of its own.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.iview.MyQuestionBankView;
import com.drarovik.main.chaosw.mvp.model.MyQuestionBankBean;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;

public class MyQuestionBankPresenter extends BasePresenter<MyQuestionBankView>{
    public MyQuestionBankPresenter(MyQuestionBankView mvpView) {
        super(mvpView);
    }

    public void getMyQuestionList() {
        // Uses the one-argument BaseObserver constructor, unlike the other presenters here.
        addSubscribe(api.getMyQuestionList(), new BaseObserver<MyQuestionBankBean>(mvpView) {
            @Override
            protected void onSuccees(MyQuestionBankBean bean) {
                showQuestionBank(bean);
            }

            protected void showQuestionBank(MyQuestionBankBean bean) {
                mvpView. returnMyQuestionList(bean);

            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                // Errors are shown through AppToast directly rather than through the view's Toast
                // method.
                AppToast.showToast(msg);
            }
        });
    }
}
