/*
 * Adds no methods to BaseView; it only gives this view its own type.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface PaperTableView extends BaseView {
}
