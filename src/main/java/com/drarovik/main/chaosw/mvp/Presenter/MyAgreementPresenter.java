/*
 * Loads the user's agreements into the public list myAgreements. The view then redraws it from
 * that list. request() calls the agreement endpoint, replaces the list contents with the response,
 * calls refreshAdapter in onFinish and shows a toast in onFailure.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.MyAgreement;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAgreementPresenter extends BasePresenter<BaseView> {
    public MyAgreementPresenter(BaseView view) {
        super(view);
    }

    /**
     * The adapter shares this list, so it is cleared and refilled in place rather than replaced.
     */
    public List<MyAgreement.ListBean> myAgreements = new ArrayList<>();

    @Override
    public void request() {
        addSubscribe(api.MyAgreement(), new BaseObserver(mvpView,false) {
            @Override
            protected void onSuccees(Object o) {
                handleAgreement((MyAgreement)o);
            }

            protected void handleAgreement(MyAgreement myAgreement){
                // The list is cleared before the emptiness check. A null or empty response
                // therefore leaves it empty instead of keeping the previous contents.
                myAgreements.clear();
                if (ObjectUtil.isNullOrEmpty(myAgreement))return;
                myAgreements.addAll(myAgreement.getList());
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }
        });
    }
}
