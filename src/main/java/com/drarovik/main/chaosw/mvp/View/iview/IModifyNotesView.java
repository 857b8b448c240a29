/*
 * View contract whose presenter reads and sets the button text and editor content, toggles
 * editing, and sets time, record and title strings.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface IModifyNotesView extends BaseView {
    String getButton();

    void setButton(String text);

    void setEditor(boolean edit);

    void setTime(String time);

    void setRecord(String record);

    void setTitle(String title);

    void setEditorString(String content);

    String getEditorString();
}
