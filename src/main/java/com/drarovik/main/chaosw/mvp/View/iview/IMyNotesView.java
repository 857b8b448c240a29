/*
 * View contract for a checkable list: it checks or inverts all items, deletes on a flag, sets a
 * checkbox and a layout's visibility, and reads or sets two labels.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface IMyNotesView extends BaseView {
    void setCheckTextView(String value);

    String getCheckTextView();

    void allCheck();

    void allInvertCheck();

    void delete(boolean delete);

    void setCheckBox(boolean checked);

    void setLinearLayout(int visibility);

    void setMyActionBarRight(String value);

    String getMyActionBarRight();
}
