/*
 * View contract whose only addition to BaseView is exposing its BoughtDirectoryAdapter2, so a
 * presenter can fill it.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.View.adapter.BoughtDirectoryAdapter2;

public interface IBoughtDirectoryView extends BaseView {
    BoughtDirectoryAdapter2 getAdapter();
}
