/*
 * Loads paged coupon lists for a tab into the shared data list. request maps a tab label to a
 * status string, and requestData fetches one page and appends it. onFinish refreshes the adapter
 * on success or failure. intAdapter passes the same list object to the view's adapter, so later
 * changes appear on refresh.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import android.view.View;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.iview.ICouponsView;
import com.drarovik.main.chaosw.mvp.model.Coupons;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class CouponsPresenter extends BasePresenter<ICouponsView> {

    /**
     * Cleared only on a successful refresh, so the old items stay visible if a refresh fails.
     */
    public ArrayList<Coupons> data=new ArrayList<>();
    public int page=1;

    public CouponsPresenter(ICouponsView mvpView) {
        super(mvpView);
    }

    /**
     * 请求数据
     */
    public void requestData(String status, final boolean refresh, final String status2){
        // page moves forward before the request and is moved back if a load-more fails.
        page=refresh?1:page+1;
        addSubscribe(api.coupons(status,page+""), new BaseObserver<PageBean<List<Coupons>>>(mvpView,false) {
            @Override
            protected void onSuccees(PageBean<List<Coupons>> data) {
                if (refresh){
                    CouponsPresenter.this.data.clear();
                    mvpView.getSmartRefreshLayout().resetNoMoreData();
                }
                // For example, page 3 with a page_total of 3 marks the list as complete, so no
                // further load-more is offered.
                if(page>=data.getPage_total()){
                    mvpView.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
                CouponsPresenter.this.data.addAll(data.getList());
                if("待使用".equals(status2)){
                    mvpView.setLlNberVisibility(View.VISIBLE);
                    // The number shown counts every coupon loaded so far.
                    mvpView.setNuber(CouponsPresenter.this.data.size()+"");
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (!refresh) page--;
                mvpView.Toast(msg);
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }
        });
    }

    /**
     * Labels other than the three known ones send no request.
     */
    public void request(String status, boolean refresh) {
        if("待使用".equals(status)){
            requestData("1,",refresh,status);
        }
        if("已使用".equals(status)){
            requestData("2,",refresh,status);
        }
        if("已过期".equals(status)){
            requestData("3,",refresh,status);
        }
    }

    /**
     * All three tabs share the same list. The count row is hidden for "已使用" and "已过期", and
     * requestData shows it again for "待使用".
     */
    public void intAdapter(String tag){
        if("待使用".equals(tag)){
            mvpView.createAdapter(data);
        }
        if("已使用".equals(tag)){
            mvpView.createAdapter(data);
            mvpView.setLlNberVisibility(View.GONE);
        }
        if("已过期".equals(tag)){
            mvpView.createAdapter(data);
            mvpView.setLlNberVisibility(View.GONE);
        }
    }
}
