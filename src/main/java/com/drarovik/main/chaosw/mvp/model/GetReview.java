/*
 * Holds one review: the author name, avatar, time and content as strings, and two int counters.
 * digg and is_digg are the only fields with setters, so they are the values code can update after
 * the object is filled; the rest stay read-only.
 */
package com.drarovik.main.chaosw.mvp.model;

public class GetReview {
    private int id;
    private String user_show_name;
    private String user_avatar;
    private String create_time;
    private String content;
    private int digg;
    private int is_digg;

    public int getId() {
        return id;
    }

    public String getUser_show_name() {
        return user_show_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public int getDigg() {
        return digg;
    }

    public void setDigg(int digg) {
        this.digg = digg;
    }

    public int getIs_digg() {
        return is_digg;
    }

    public void setIs_digg(int is_digg) {
        this.is_digg = is_digg;
    }
}
