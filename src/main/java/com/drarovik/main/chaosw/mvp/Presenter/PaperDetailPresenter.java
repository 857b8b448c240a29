/*
 * Fetches one paper by id for a PaperDetailView. getPaperDetail(pid) subscribes to
 * api.getPaperDetail. On success the reply is cast to PaperBean and passed to returnPaperDetail,
 * and on failure that same method gets null, so the view must treat null as the failed case.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.iview.PaperDetailView;
import com.drarovik.main.chaosw.mvp.model.PaperBean;
import com.drarovik.main.chaosw.net.BaseObserver;

public class PaperDetailPresenter extends BasePresenter<PaperDetailView> {

    public PaperDetailPresenter(PaperDetailView mvpView) {
        super(mvpView);
    }

    public void getPaperDetail(String pid){
        addSubscribe(api.getPaperDetail(pid)
            , new BaseObserver(mvpView) {


                    @Override
                    protected void onSuccees(Object data) {
                        showPaperDetail((PaperBean) data);
                    }

                    protected void showPaperDetail(PaperBean paperBean){
                        mvpView.returnPaperDetail(paperBean);
                    }

                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    protected void onFailure(String msg) {
                        // No message is shown; null is the only failure signal.
                        mvpView.returnPaperDetail(null);
                    }

                }

        );
    }

}
