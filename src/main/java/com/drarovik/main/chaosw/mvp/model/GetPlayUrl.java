/*
 * Read-only wrapper holding a single video_url string.
 */
package com.drarovik.main.chaosw.mvp.model;

public class GetPlayUrl {
    private String video_url;

    public String getVideo_url() {
        return video_url;
    }
}
