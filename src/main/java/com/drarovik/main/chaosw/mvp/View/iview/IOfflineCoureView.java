package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;

/**
 * The offline courses screen: select-all and invert of the courses to delete.
 */
public interface IOfflineCoureView extends BaseView {
    void allCheck();

    void allInvertCheck();

    String getCheckTextView();

    void setCheckTextView(String title);

    void setCheckBox(boolean isChecked);
}
