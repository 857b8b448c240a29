package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A list screen with a multi-select delete mode: check box, check-all text, bottom bar and the
 * action bar's right text ("删除"/"取消").
 */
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

    SmartRefreshLayout getSmartrefreshlayout();
}
