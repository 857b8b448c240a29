package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.iview.ITopicResultView;

/**
 * The result page shows the TopicResultEvent it was given and requests nothing.
 */
public class TopicResultPresenter extends BasePresenter<ITopicResultView> {
    public TopicResultPresenter(ITopicResultView mvpView) {
        super(mvpView);
    }
}
