/*
 * Loads the sections for an id and hands them to a SectionTableView. getSection(mid) subscribes to
 * api.getSection. A non-null list reply goes to returnSection, onFinish refreshes the adapter, and
 * a failure shows the message as a toast.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.iview.SectionTableView;
import com.drarovik.main.chaosw.mvp.model.SectionBean;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.List;

public class SectionTablePresenter extends BasePresenter<SectionTableView> {
    public SectionTablePresenter(SectionTableView mvpView) {
        super(mvpView);
    }

    public void getSection(String mid){
        addSubscribe(api.getSection(mid)
            , new BaseObserver(mvpView) {


                    @Override
                    protected void onSuccees(Object data) {
                        showSections((List<SectionBean>) data);
                    }

                    // A null reply is skipped, so the view keeps its previous sections.
                    protected void showSections(List<SectionBean> data){
                        if(data != null){
                            mvpView.returnSection(data);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        mvpView.refreshAdapter();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mvpView.Toast(msg);
                    }

                }

        );
    }
}
