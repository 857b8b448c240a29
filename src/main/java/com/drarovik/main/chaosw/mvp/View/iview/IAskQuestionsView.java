package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;

/**
 * The question form: text, course and lesson pickers, and the three photo slots.
 */
public interface IAskQuestionsView extends BaseView {
    void setImagView1(int vis);

    void setImagView2(int vis);

    void setImagView3(int vis);

    void setQuestions(String str);

    String getQuestions();

    String getTest();

    String getChapter();

    void setSpinner1(String data);

    void setSpinner2(String data);

    void setLinearLayout(int Visibility);
}
