/*
 * Share content: title, description, link and image, all read-only Strings.
 */
package com.drarovik.main.chaosw.mvp.model;

public class Share {
    private String title;
    private String desc;
    private String url;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }
}
