package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;

<<<<<<< HEAD
/**
 * The offline courses screen: select-all and invert of the courses to delete.
 */
public interface IOfflineCoureView extends BaseView {
=======
public interface IOfflineCoureView extends BaseView {
    String getCheckTextView();

    void setCheckTextView(String value);

>>>>>>> main
    void allCheck();

    void allInvertCheck();

<<<<<<< HEAD
    String getCheckTextView();

    void setCheckTextView(String title);

    void setCheckBox(boolean isChecked);
=======
    void setCheckBox(boolean checked);
>>>>>>> main
}
