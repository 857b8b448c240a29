/*
 * Pages through evaluation history records for a BaseView. getEvaluationHistory maps a display
 * name to a request type, moves page, and fetches that page. On success the rows are merged into
 * the shared data list and the refresh layout's no-more-data state is managed. On failure the
 * change is rolled back, and onFinish refreshes the adapter.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.EvaluationRecordBean;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class ReviewHistoryPresenter extends BasePresenter<BaseView> {

    /**
     * The adapter reads these rows; only a refresh, whether it succeeds or fails, clears them.
     */
    public List<EvaluationRecordBean> data = new ArrayList<>();
    public int page = 1;

    public ReviewHistoryPresenter(BaseView mvpView) {
        super(mvpView);
    }

    public void getEvaluationHistory(String name, boolean refresh){

        // A refresh restarts at page 1. Otherwise page is advanced before the request, and moved
        // back if that request fails.
        if(refresh){
            page = 1;
        }
        else{
            page ++;
        }

        int type = -1;

        switch (name){
            case "全真测评":
                type = 1;
                break;
            case "首次测评":
                type = 0;
                break;
            default:
                break;
        }

        int requestType = 7;

        // The two switches give requestType 8 for "全真测评", 6 for "首次测评" and 7 for any other name.
        switch (type){
            case 0:
                requestType = 6;
                break;
            case 1:
                requestType = 8;
                break;
            default:
                requestType = 7;
                break;
        }

        // page is read when the call is built, so it is already reset or advanced here.
        addSubscribe(api.getEvaluationHistory(requestType, page)
                , new BaseObserver(mvpView) {


                    @Override
                    protected void onSuccees(Object data) {
                        updateHistory((PageBean<List<EvaluationRecordBean>>) data);
                    }

                    protected void updateHistory(PageBean<List<EvaluationRecordBean>> bean){
                        if(refresh){
                            data.clear();
                            mvpView.getSmartRefreshLayout().resetNoMoreData();
                        }

                        // The check runs after page has moved, e.g. a load-more that reaches page
                        // 4 of 4 marks no more data; a later refresh clears that flag.
                        if(page >= bean.getPage_total()){
                            mvpView.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                        }

                        // A null or empty list adds nothing, yet still counts as a success.
                        if (!ObjectUtil.isNullOrEmpty(bean.getList())){
                            data.addAll(bean.getList());
                        }

                    }

                    @Override
                    protected void onFinish() {
                        mvpView.refreshAdapter();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // A failed refresh empties the list, while a failed load-more keeps what
                        // is there and asks for the same page next time.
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
