package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface IModifyNotesView extends BaseView {
    String getButton();

    void setButton(String str);

    void setEditor(boolean edit);

    void setTime(String str);

    void setRecord(String str);

    void setTitle(String title);

    void setEditorString(String s);

    String getEditorString();
}
