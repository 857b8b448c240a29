package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;

/**
 * The live page asks nothing of the server.
 */
public class LivePresenter extends BasePresenter<BaseView> {
    public LivePresenter(BaseView view) {
        super(view);
    }
}
