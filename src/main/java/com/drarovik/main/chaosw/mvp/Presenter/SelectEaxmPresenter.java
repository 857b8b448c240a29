/*
 * Loads the exam list using the parameters from CustomParamController.getExamMap() and keeps it in
 * the public data list, which the view reads when refreshAdapter is called. A successful response
 * replaces the list's contents. A failure passes the message to the view's Fail and then empties
 * the list.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class SelectEaxmPresenter extends BasePresenter<BaseView> {

    /**
     * The list object itself is never reassigned, only cleared and refilled, so an adapter holding
     * this reference sees each new result after refreshAdapter.
     */
    public List<CommonBean> data = new ArrayList<>();
    public SelectEaxmPresenter(BaseView mvpView) {
        super(mvpView);
    }

    @Override
    public void request() {
        addSubscribe(api.getExams(true, CustomParamController.getExamMap()),
                new BaseObserver(mvpView, false, true,  false) {
                    @Override
                    protected void onSuccees(Object o) {
                        replaceData((List<CommonBean>) o);
                    }

                    protected void replaceData(List<CommonBean> list) {
                        data.clear();
                        data.addAll(list);
                    }

                    @Override
                    protected void onFinish() {
                        mvpView.refreshAdapter();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mvpView.Fail(msg);
                        // Clearing on failure means the view never keeps showing exams from an
                        // earlier successful load.
                        data.clear();
                    }
                });
    }
}
