package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.MyAskanswer;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps two separately paged lists. data1/page1 go with type "0", and data2/page2 go with type
 * "1".
 */
public class SubmitPresenter extends BasePresenter<BaseView> {
    public List<MyAskanswer.ListBean> data1 = new ArrayList<>();
    public List<MyAskanswer.ListBean> data2 = new ArrayList<>();

    public SubmitPresenter(BaseView mvpView) {
        super(mvpView);
    }

    public void getAskanswer(boolean refresh) {

    }

    public int page1 = 1, page2 = 1;

    public void request1(boolean refresh) {
        // With refresh true the request restarts at page 1; otherwise it asks for the next page. The
        // counter changes before the request is sent, and a failed next page moves it back.
        page1 = refresh ? 1 : page1 + 1;
        addSubscribe(api.getAskanswer("", page1, "0"),
                new BaseObserver(mvpView, false) {
                    @Override
                    protected void onSuccees(Object o) {
                        appendAnswers1((MyAskanswer) o);
                    }

                    protected void appendAnswers1(MyAskanswer answers) {
                        // The list is cleared only once a refresh succeeds, so the old rows stay
                        // in place while loading and after a failure.
                        if (refresh) data1.clear();
                        data1.addAll(answers.getList());
                    }

                    @Override
                    protected void onFinish() {
                        mvpView.refreshAdapter();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        if (!refresh) page1--;
                        mvpView.Toast(msg);
                    }
                });
    }


    public void request2(boolean refresh) {
        page2 = refresh ? 1 : page2 + 1;
        addSubscribe(api.getAskanswer("", page2, "1"),
                new BaseObserver(mvpView, false) {
                    @Override
                    protected void onSuccees(Object o) {
                        appendAnswers2((MyAskanswer) o);
                    }

                    protected void appendAnswers2(MyAskanswer answers) {
                        if (refresh) data2.clear();
                        data2.addAll(answers.getList());
                    }

                    @Override
                    protected void onFinish() {
                        mvpView.refreshAdapter();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        if (!refresh) page2--;
                        mvpView.Toast(msg);
                    }
                });
    }
}
