/*
 * View contract for a rating form. It reads and sets the text and two float star bars, and each
 * bar setter also decides whether that bar stays clickable. It shows or hides parts and sets a
 * title, count, image URL and class name.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface IUserEvaluationView extends BaseView {
    void setTitle(String title);

    String getEvaluation();

    void setEvaluation(String evaluation);

    void setEvaluationNumber(String number);

    float getStarBar1();

    float getStarBar2();

    void setStarBar1(float rating, boolean isClickable);

    void setStarBar2(float rating, boolean isClickable);

    void setRelativeLayout(int visibility);

    void setTextViewDetails(int visibility);

    void setTextViewDetails(String name);

    void setButton(int visibility);

    void setIv(String url);

    void setClass(String classname);
}
