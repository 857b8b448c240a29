/*
 * Loads the user's questions into two lists from getAskanswer with an empty first argument, each
 * paged on its own. requestUnanswered and requestAnswered each move their own counter, replace or
 * extend their own list, and ask the view to refresh. The view reads the public lists and counters
 * directly.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.MyAskanswer;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps two separately paged lists. unanswered/unansweredPage go with type "0", and answered/answeredPage go with type
 * "1".
 */
public class SubmitPresenter extends BasePresenter<BaseView> {
    public List<MyAskanswer.ListBean> unanswered = new ArrayList<>();
    public List<MyAskanswer.ListBean> answered = new ArrayList<>();

    public SubmitPresenter(BaseView mvpView) {
        super(mvpView);
    }

    public void getAskanswer(boolean refresh) {

    }

    /**
     * Each counter holds the number of the last page requested for its list, starting at 1.
     */
    public int unansweredPage = 1, answeredPage = 1;

    public void requestUnanswered(boolean refresh) {
        // With refresh true the request restarts at page 1; otherwise it asks for the next page. The
        // counter changes before the request is sent, and a failed next page moves it back.
        unansweredPage = refresh ? 1 : unansweredPage + 1;
        addSubscribe(api.getAskanswer("", unansweredPage, "0"),
                new BaseObserver(mvpView, false) {
                    @Override
                    protected void onSuccees(Object o) {
                        appendUnanswered((MyAskanswer) o);
                    }

                    protected void appendUnanswered(MyAskanswer answers) {
                        // The old items are cleared only when a refresh succeeds, so they stay
                        // visible while it loads and after a failed refresh.
                        if (refresh) unanswered.clear();
                        unanswered.addAll(answers.getList());
                    }

                    @Override
                    protected void onFinish() {
                        mvpView.refreshAdapter();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // After a failed refresh the counter stays at 1, which is already the
                        // right page to retry.
                        if (!refresh) unansweredPage--;
                        mvpView.Toast(msg);
                    }
                });
    }


    /**
     * Works like requestUnanswered with type "1". For example, with answeredPage at 3, loading
     * more asks for page 4, and a failure sets it back to 3 so the next attempt asks for page 4
     * again.
     */
    public void requestAnswered(boolean refresh) {
        answeredPage = refresh ? 1 : answeredPage + 1;
        addSubscribe(api.getAskanswer("", answeredPage, "1"),
                new BaseObserver(mvpView, false) {
                    @Override
                    protected void onSuccees(Object o) {
                        appendAnswered((MyAskanswer) o);
                    }

                    protected void appendAnswered(MyAskanswer answers) {
                        if (refresh) answered.clear();
                        // Items from a later page are appended after those already shown, and this
                        // method does nothing to detect duplicates.
                        answered.addAll(answers.getList());
                    }

                    @Override
                    protected void onFinish() {
                        mvpView.refreshAdapter();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        if (!refresh) answeredPage--;
                        mvpView.Toast(msg);
                    }
                });
    }
}
