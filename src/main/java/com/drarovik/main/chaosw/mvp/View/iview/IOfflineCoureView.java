/*
 * View contract for a checkable list that reads and sets a label, checks or inverts all items, and
 * sets a checkbox.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface IOfflineCoureView extends BaseView {
    String getCheckTextView();

    void setCheckTextView(String value);

    void allCheck();

    void allInvertCheck();

    void setCheckBox(boolean checked);
}
