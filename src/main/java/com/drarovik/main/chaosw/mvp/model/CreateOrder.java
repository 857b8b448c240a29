/*
 * Read-only order holder with sn, title, img, price and create_time, all Strings, so price must be
 * parsed before any arithmetic.
 */
package com.drarovik.main.chaosw.mvp.model;

public class CreateOrder {
    private String sn;
    private String title;
    private String img;
    private String price;
    private String create_time;

    public String getSn() {
        return sn;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getCreate_time() {
        return create_time;
    }
}
