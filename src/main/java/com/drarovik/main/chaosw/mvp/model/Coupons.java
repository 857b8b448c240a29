/*
 * Read-only coupon holder; amount and min_use_price are Strings, so any comparison or arithmetic
 * on them must parse them first.
 */
package com.drarovik.main.chaosw.mvp.model;

public class Coupons {
    private String amount;
    private String min_use_price;
    private String type_name;
    private String time_text;

    public String getAmount() {
        return amount;
    }

    public String getMin_use_price() {
        return min_use_price;
    }

    public String getType_name() {
        return type_name;
    }

    public String getTime_text() {
        return time_text;
    }
}
