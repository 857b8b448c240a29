/*
 * View callback that receives the list of WrongRecordBean items a presenter loaded.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.WrongRecordBean;

import java.util.List;

public interface IWrongRecordView extends BaseView {
    void returnErrorList(List<WrongRecordBean> list);
}
