/*
 * Loads one tab's orders page by page into orders, cancels an order and then reloads the list, and
 * gives each known tab an adapter over orders. request turns a tab title into a status string and
 * passes it to requestOrders. requestOrders' observer clears or appends orders and then asks the
 * view to refresh its adapter. Because orders and page are single fields, a load-more continues
 * from the page the last request on any tab left.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.iview.IMyOrderView;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.model.Order;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the order tabs. Every tab shares orders and the same page counter.
 */
public class MyOrderPresenter extends BasePresenter<IMyOrderView> {

    /**
     * Last page asked for or loaded; it is advanced before each load-more and moved back if that
     * request fails.
     */
    public  int page;
    public  ArrayList<Order>  orders;
    public  ArrayList<String> data3;
    public  ArrayList<String> data4;

    public MyOrderPresenter(IMyOrderView mvpView) {
        super(mvpView);
        page=1;
        orders=new ArrayList<>();
        data3 = new ArrayList<>();
        data4 = new ArrayList<>();
    }

    //取消订单
    public void cancelOrder(final String orderId) {

        addSubscribe(api.cancelOrder(orderId), new BaseObserver<HttpData>(mvpView,false) {
            @Override
            protected void onSuccees(HttpData httpData) {

                onOrderCancelled(httpData);
            }

            protected void onOrderCancelled(HttpData httpData) {

            }

            @Override
            protected void onFinish() {
                // The refresh layout's auto refresh is started from the finish callback;
                // onOrderCancelled itself does nothing.
                mvpView.getSmartRefreshLayout().autoRefresh();
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }
        });
    }


    //获取订单Data
    public void requestOrders(final String tabLayoutText, final String status, final boolean refresh) {

        // A refresh restarts at page 1. Otherwise the page is advanced before the request and moved
        // back if that request fails.
        page = refresh ? 1 : page+1 ;

        addSubscribe(api.order(status, page+""), new BaseObserver<PageBean<List<Order>>>(mvpView,false) {
            @Override
            protected void onSuccees(PageBean<List<Order>> listPageBean) {

                appendOrders(listPageBean);
            }

            // A refresh clears orders and re-enables load-more. Once page reaches page_total, e.g.
            // 2 of 2, load-more is marked finished.
            protected void appendOrders(PageBean<List<Order>> listPageBean) {

                if (refresh) {
                    orders.clear();
                    mvpView.getSmartRefreshLayout().resetNoMoreData();
                }

                if(page>= listPageBean.getPage_total())
                {
                    mvpView. getSmartRefreshLayout ().finishLoadMoreWithNoMoreData();
                }
                orders.addAll(listPageBean.getList());
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                // A failed load-more steps page back, so after pages 1 and 2 a failed request for
                // page 3 leaves page at 2.
                if (!refresh) page--;
                mvpView.Toast(msg);
            }
        });
    }

    /**
     * Maps each tab title to a status: "待付款" to created, "已付款" to paid and "已取消" to cancelled. Any
     * other title sends no request and leaves page unchanged. The checks are separate ifs, but at
     * most one title can match.
     */
    public void request(final String tabLayoutText, final boolean refresh) {

        if("待付款".equals(tabLayoutText))
        {
            requestOrders(tabLayoutText,"created",refresh);
        }
        if("已付款".equals(tabLayoutText))
        {
            requestOrders(tabLayoutText,"paid",refresh);
        }
        if("已取消".equals(tabLayoutText))
        {
            requestOrders(tabLayoutText,"cancelled",refresh);
        }
    }

    /**
     * Each known tab gets an adapter over the same orders list. An unknown title creates none.
     */
    public void intAdapter(final String tabLayoutText){

        if("待付款".equals(tabLayoutText))
        {
            mvpView.createAdapter2(orders);
        }
        if("已付款".equals(tabLayoutText))
        {
            mvpView.createAdapter2(orders);
        }
        if("已取消".equals(tabLayoutText))
        {
            mvpView.createAdapter2(orders);
        }

    }


}
