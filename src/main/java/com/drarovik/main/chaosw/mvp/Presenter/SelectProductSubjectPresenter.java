/*
 * Fetches the subjects of one package by its id into the public data list read by the view's
 * adapter. A success replaces the contents in place, and onFinish asks the view to refresh. A
 * failure only empties the list and sends no message to the view.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class SelectProductSubjectPresenter extends BasePresenter<BaseView> {

    public List<CommonBean> data = new ArrayList<>();

    public SelectProductSubjectPresenter(BaseView mvpView) {
        super(mvpView);
    }

    /**
     * Each call replaces the whole list with the result for the given id, so switching ids never
     * mixes subjects of two packages.
     */
    public void getPackageSubject(String id) {
        addSubscribe(api.getPackageSubject(id), new BaseObserver(mvpView, false, true, false) {
            @Override
            protected void onSuccees(Object t) {
                replaceData((List<CommonBean>) t);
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
                // The failure message is dropped here, so the user sees an emptied list and no
                // text.
                data.clear();
            }
        });
    }
}
