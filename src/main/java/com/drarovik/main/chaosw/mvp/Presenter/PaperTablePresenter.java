package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.iview.PaperTableView;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.mvp.model.PaperBean;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class PaperTablePresenter extends BasePresenter<PaperTableView> {
    public List<PaperBean> data = new ArrayList<>();
    public int page = 1;

    /**
     * Page size sent with every request.
     */
    private int limit = 20;

    public PaperTablePresenter(PaperTableView mvpView) {
        super(mvpView);
    }

    /**
     * A refresh restarts at page 1. Otherwise the page number is advanced before the request goes
     * out, and moved back if that request fails.
     */
    public void getPapers(boolean refresh, String sectionId, int type){

        if(refresh){
            page = 1;
        }
        else{
            page ++;
        }
        addSubscribe(api.getPaperList(page, sectionId, type, limit)
            , new BaseObserver(mvpView) {


                    @Override
                    protected void onSuccees(Object data) {
                        updatePapers((PageBean<List<PaperBean>>) data);
                    }

                    // Here data is the presenter's list, not the callback parameter. Old rows stay
                    // until a refresh succeeds and are then replaced. Once page reaches
                    // page_total, no-more-data is set on the refresh layout; for example, page 3 of 3.
                    protected void updatePapers(PageBean<List<PaperBean>> bean){
                        if(refresh){
                            data.clear();
                            mvpView.getSmartRefreshLayout().resetNoMoreData();
                        }

                        if(page >= bean.getPage_total()){
                            mvpView.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                        }

                        data.addAll(bean.getList());
                    }

                    @Override
                    protected void onFinish() {
                        mvpView.refreshAdapter();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // A failed refresh empties the list, while a failed load-more keeps the
                        // rows already loaded and asks for the same page next time.
                        if(refresh){
                            data.clear();
                        }
                        else{
                            page --;
                        }
                    }

                }

        );
    }
}
