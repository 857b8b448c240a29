/*
 * View contract for editing account details. Setters fill a title, the original mobile, a name and
 * an email, and show or hide five sections by visibility value. Getters return the entered name,
 * email, mobiles with their codes, and three password fields, while CheckError and alterInfo
 * report messages.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface IMessageModificationView extends BaseView {
    void CheckError(String msg);

    void alterInfo(String msg);

    void setMb(String title);

    void setDOriginalMobile(String mobile);

    void setEdName(String name);

    void setEdEmalil(String email);

    void setllOriginal(int visible);

    void setllNew(int visible);

    void setllName(int visible);

    void setllEmalil(int visible);

    void setllPsd(int visible);

    String getEdName();

    String getEdOriginalCode();

    String getEdNewMobile();

    String getEdNewCode();

    String getEdOriginalMobile();

    String getEdEmalil();

    String getEdPsdOld();

    String getEdPsdNew();

    String getEdPsdQr();
}
