/*
 * Read-only order record whose price, coupon and time fields are all Strings. It is Serializable
 * without a declared serialVersionUID, so the runtime derives one from the class structure, and
 * adding or removing a field changes it.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

public class Order implements Serializable {
    /**
     * The order's sn, also returned by Pay.getSn.
     */
    private String sn;
    private String target_type;
    private String goods_name;
    private String goods_img;
    private String goods_price;
    private String goods_subject;
    /**
     * Coupon amount and price are text, so computing the amount paid requires parsing both.
     */
    private String coupon_amount;
    private String price;
    private String deadline;
    private String create_time;
    private String update_time;

    public String getSn() {
        return sn;
    }

    public String getTarget_type() {
        return target_type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_subject() {
        return goods_subject;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getPrice() {
        return price;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
