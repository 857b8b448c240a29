/*
 * View contract for showing one order. Its int setters show or hide sections by visibility value.
 * Its string setters fill the order id, times, titles, prices and other texts, plus an image URL.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface IOrderDetailsView extends BaseView {
    void setLlKeCheng(int llKeCheng);

    void setLlTiku(int llTiku);

    void setLlYouHuiQuan(int llYouHuiQuan);

    void setLlyhq(int llyhq);

    void setLlhj(int llhj);

    void tv_qx(int visible);

    void tv_orderid(String orderid);

    void tv_time(String time);

    void payment_time(String time);

    /**
     * Overloads tv_qx: the int form sets visibility while this one takes a serviceNo string, so
     * the argument type picks which one runs.
     */
    void tv_qx(String serviceNo);

    void tv_subjects2(String text);

    void tv_price_pop2(String text);

    void tv_yhj(String text);

    void iv_mag_pop(String url);

    void tv_title_pop(String text);

    void tv_subjects(String text);

    void tv_price_pop(String text);

    void tv_quan(String text);

    void tv_hj(String text);

    void setLl_Payment(int vsble);

    void setTv_subjects(int vsble);

    void setTv_fq(String name);
}
