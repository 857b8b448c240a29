/*
 * Reply to a payment request: info, order sn, url and referer, all as read-only Strings.
 */
package com.drarovik.main.chaosw.mvp.model;

public class Pay {
    private String info;
    private String sn;
    private String url;
    private String referer;

    public String getInfo() {
        return info;
    }

    public String getSn() {
        return sn;
    }

    public String getUrl() {
        return url;
    }

    public String getReferer() {
        return referer;
    }
}
