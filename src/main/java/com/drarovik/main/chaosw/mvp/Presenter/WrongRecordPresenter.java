/*
 * Fetches the list of error types and passes it to the view, or passes null when the request
 * fails.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.iview.IWrongRecordView;
import com.drarovik.main.chaosw.mvp.model.WrongRecordBean;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.List;

public class WrongRecordPresenter extends BasePresenter<IWrongRecordView> {
    public WrongRecordPresenter(IWrongRecordView mvpView) {
        super(mvpView);
    }

    @Override
    public void request() {
        addSubscribe(api.getErrorTypes(), new BaseObserver(mvpView) {
            @Override
            protected void onSuccees(Object o) {
                showErrorTypes((List<WrongRecordBean>) o);
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String msg) {
                // The view gets null on failure, so returnErrorList must handle null as the error
                // case.
                mvpView.returnErrorList(null);
            }

            protected void showErrorTypes(List<WrongRecordBean> list) {
                mvpView.returnErrorList(list);
            }
        });
    }
}
