/*
 * Read-only pair of a link string and an image string for one banner item.
 */
package com.drarovik.main.chaosw.mvp.model;

public class BannerBean {
    private String link;
    private String img;

    public String getLink() {
        return link;
    }

    public String getImg() {
        return img;
    }
}
