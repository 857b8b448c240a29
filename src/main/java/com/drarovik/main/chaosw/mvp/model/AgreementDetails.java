/*
 * Read-only holder for an agreement's title and content, plus id_card, realname, phone,
 * target_name and sign_time. Every value is a String and has only a getter, so nothing in this
 * class changes them once they are filled.
 */
package com.drarovik.main.chaosw.mvp.model;

public class AgreementDetails {
    private String title;
    private String content;
    private String id_card;
    private String realname;
    private String phone;
    private String target_name;
    private String sign_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getId_card() {
        return id_card;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getTarget_name() {
        return target_name;
    }

    public String getSign_time() {
        return sign_time;
    }
}
