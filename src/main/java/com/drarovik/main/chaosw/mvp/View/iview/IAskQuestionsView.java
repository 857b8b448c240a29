/*
 * View contract: a presenter reads the question, test and chapter text from it, sets two spinners,
 * and shows or hides a layout and three image views by visibility value.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface IAskQuestionsView extends BaseView {
    String getQuestions();

    void setQuestions(String questions);

    String getTest();

    String getChapter();

    void setSpinner1(String data);

    void setSpinner2(String data);

    void setLinearLayout(int visibility);

    void setImagView1(int vis);

    void setImagView2(int vis);

    void setImagView3(int vis);
}
