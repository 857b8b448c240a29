/*
 * View callback that receives the list of SectionBean items a presenter loaded.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.SectionBean;

import java.util.List;

public interface SectionTableView extends BaseView {
    void returnSection(List<SectionBean> list);
}
