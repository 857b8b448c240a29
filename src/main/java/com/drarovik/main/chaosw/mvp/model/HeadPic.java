/*
 * Read-only wrapper holding a single fileUrl string.
 */
package com.drarovik.main.chaosw.mvp.model;

public class HeadPic {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
