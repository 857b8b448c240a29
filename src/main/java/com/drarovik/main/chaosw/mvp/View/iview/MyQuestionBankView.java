/*
 * View callback that receives one MyQuestionBankBean from a presenter.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.MyQuestionBankBean;

public interface MyQuestionBankView extends BaseView {
    void returnMyQuestionList(MyQuestionBankBean bankBean);
}
