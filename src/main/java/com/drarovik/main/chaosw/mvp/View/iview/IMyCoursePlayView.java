/*
 * Contract for a screen that other code drives through visibility, text and image-resource
 * setters. The screen also exposes its CustomPopWindow, SupportPopupWindow, ChobxTeacherAdapter
 * and two RadioButtons so callers can read or change them directly. showPopupWindow and
 * showSharePopupWindow are separate calls, and getEditTextNotes hands back a notes string.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import android.widget.RadioButton;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.View.adapter.ChobxTeacherAdapter;
import com.drarovik.main.chaosw.util.CustomPopWindow;
import com.drarovik.main.chaosw.widget.SupportPopupWindow;

public interface IMyCoursePlayView extends BaseView {
    void setImageView(int visibility);
    void setIvLog(String iplog);
    void setTvTitle(String title);
    void setTvLine(int visibility);

    void setLlDown(int visibility);
    /**
     * This setter takes an Android resource id, not a visibility value like the int setters around
     * it.
     */
    void setImageViewResources(int resId);
    void setllTeacher(int visibi);
    void setllYear(int visi);

    ChobxTeacherAdapter getChobxTeacherAdapter();

    void addNotesSuccessful();

    CustomPopWindow getCustomPopWindow();

    String getEditTextNotes();
    void setTvSpace(String space);

    SupportPopupWindow getSupportPopupWindow();

    void showPopupWindow();

    void showSharePopupWindow();

    RadioButton getNewRadioButton();

    RadioButton getOldRadioButton();
}
