/*
 * Pages through a topic list, choosing between collected topics and wrong-answer topics by
 * TopicClient's current mode. getTopicList moves the shared page counter and calls one of the two
 * loaders. Each loader passes the page's list to returnTopicList with the refresh flag, so the
 * view can replace or append. When the user is not logged in, the view gets null right away, no
 * request is sent and the counter is unchanged.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.iview.TopicListView;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.topic.TopicBean;
import com.drarovik.main.chaosw.topic.TopicClient;

import java.util.List;

public class TopicListPresenter extends BasePresenter<TopicListView> {

    /**
     * One counter serves both lists. Changing the mode without a refresh continues from the page
     * reached in the other list.
     */
    private int page = 1;

    public TopicListPresenter(TopicListView mvpView) {
        super(mvpView);
    }

    public void getTopicList(boolean refresh) {
        if (!UserDaoHelper.isLogin()) {
            mvpView.returnTopicList(refresh, null);
            return;
        }
        // For example, with page at 2, loading more asks for page 3, while a refresh always asks
        // for page 1.
        page = refresh ? 1 : page + 1;
        // mode 5 lists collected topics, every other mode lists wrong answers
        if (TopicClient.getInstance().getMode() == 5) {
            getCollectList(refresh);
        } else {
            getWrongList(refresh);
        }
    }

    private void getWrongList(final boolean refresh) {
        // The wrong-answer list is filtered by TopicClient's real type and uses the current page.
        addSubscribe(api.getErrorTypeList(TopicClient.getInstance().getRealType(), page), new BaseObserver(mvpView) {
            @Override
            protected void onSuccees(Object t) {
                deliverWrongList((PageBean<List<TopicBean>>) t);
            }

            protected void deliverWrongList(PageBean<List<TopicBean>> pageData) {
                // The refresh flag travels with the list, so the view decides whether to replace
                // or append.
                mvpView.returnTopicList(refresh, pageData.getList());
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String msg) {
                // Failure delivers a null list with the same refresh flag, the same value the view
                // gets when the user is not logged in. A failed next page is asked for again.
                if (!refresh) page--;
                mvpView.returnTopicList(refresh, null);
            }
        });
    }

    private void getCollectList(final boolean refresh) {
        addSubscribe(api.getCollect(page), new BaseObserver(mvpView) {
            @Override
            protected void onSuccees(Object t) {
                deliverCollectList((PageBean<List<TopicBean>>) t);
            }

            protected void deliverCollectList(PageBean<List<TopicBean>> pageData) {
                mvpView.returnTopicList(refresh, pageData.getList());
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String msg) {
                // Same rollback as the wrong-answer loader, so a failed next page of collected
                // topics is asked for again.
                if (!refresh) page--;
                mvpView.returnTopicList(refresh, null);
            }
        });
    }


}
