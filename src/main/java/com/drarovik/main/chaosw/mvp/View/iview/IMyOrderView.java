/*
 * View contract that builds two adapters, one from a list of URL strings and one from a list of
 * Order objects.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.Order;

import java.util.ArrayList;

public interface IMyOrderView extends BaseView {
    void createAdapter1(ArrayList<String> url);

    void createAdapter2(ArrayList<Order> orderList);
}
