/*
 * Data for confirming an order: the product, its price and deadline, and two coupon lists. Usable
 * coupons carry an id and a numeric amount. Unusable ones carry no id and keep the amount as text,
 * so only the first kind can be identified or used in sums. All fields are read-only.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.util.List;

public class MakeSureOrder {
    private String productName;
    private String productImg;
    private String deadline;
    /**
     * A String, so totals computed from it need parsing.
     */
    private String price;
    /**
     * Usable coupons are CouponsBean and unusable ones are UncouponsBean; the two types share no
     * supertype.
     */
    private List<CouponsBean> coupons;
    private List<UncouponsBean> uncoupons;

    public String getProductName() {
        return productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getPrice() {
        return price;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public List<UncouponsBean> getUncoupons() {
        return uncoupons;
    }

    public static class CouponsBean {
        private int id;
        /**
         * A double, so any discount arithmetic on it is floating point, while min_use_price stays
         * text.
         */
        private double amount;
        private String min_use_price;
        private String type_name;
        private String time_text;

        public int getId() {
            return id;
        }

        public double getAmount() {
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

    /**
     * Has no id field, so an entry here can't be matched to a CouponsBean by id.
     */
    public static class UncouponsBean {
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
}
