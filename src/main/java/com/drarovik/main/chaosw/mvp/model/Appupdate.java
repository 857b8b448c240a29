/*
 * Read-only update info with four String fields; is_forced is text rather than a boolean, so any
 * check on it must compare strings.
 */
package com.drarovik.main.chaosw.mvp.model;

public class Appupdate {
    private String is_forced;
    private String url;
    private String desc;
    private String version;

    public String getIs_forced() {
        return is_forced;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getVersion() {
        return version;
    }
}
