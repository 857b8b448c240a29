/*
 * Read-only holder for a contact string and an about string; with no setters, only reflection can
 * fill it.
 */
package com.drarovik.main.chaosw.mvp.model;

public class AboutUs {
    private String contact;
    private String about;

    public String getContact() {
        return contact;
    }

    public String getAbout() {
        return about;
    }
}
