/*
 * View callback that receives one PaperBean from a presenter.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.PaperBean;

public interface PaperDetailView extends BaseView {
    void returnPaperDetail(PaperBean paperBean);
}
