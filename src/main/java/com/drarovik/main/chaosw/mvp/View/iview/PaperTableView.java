package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;

/**
 * Paper list view: paging goes through getSmartRefreshLayout and refreshAdapter of BaseView.
 */
public interface PaperTableView extends BaseView {
}
