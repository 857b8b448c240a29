/*
 * View contract whose only addition to BaseView is exposing the DirectoryAdapter2 that a presenter
 * fills.
 */
package com.drarovik.main.chaosw.mvp.View.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.View.adapter.DirectoryAdapter2;

public interface IDirectoryView extends BaseView {
    DirectoryAdapter2 getAdapter();
}
