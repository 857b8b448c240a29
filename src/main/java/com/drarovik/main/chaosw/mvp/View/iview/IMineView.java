/*
 * Contract for a screen that takes a name string, exposes its head ImageView and sets BtOutlogin
 * visibility through an int.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import android.widget.ImageView;

import com.drarovik.main.chaosw.base.BaseView;

public interface IMineView extends BaseView {
    void setTvName(String name);

    ImageView getHeadImageview();
    void setBtOutlogin(int visibility);
}
