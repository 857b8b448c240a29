/*
 * View contract that builds its adapter from a list of Coupons and sets a visibility value and a
 * number string.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.Coupons;

import java.util.ArrayList;

public interface ICouponsView extends BaseView {
    void createAdapter(ArrayList<Coupons> data);

    void setLlNberVisibility(int visibility);

    void setNuber(String number);
}
