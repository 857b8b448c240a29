/*
 * Loads a paged list of answers for the id passed in the starting Intent and keeps them in data
 * for the view's adapter. getAskanswer either restarts at page 1 and clears data, or fetches the
 * next page and appends it.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.View.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.mvp.model.MyAskanswer;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class AnswerPresenter extends BasePresenter<BaseView> {
    public List<MyAskanswer.ListBean> data;
    public int page;
    private String id = "";

    public AnswerPresenter(BaseView mvpView) {
        super(mvpView);
        this.id = mvpView.getActivity().getIntent().getStringExtra("id");
        data = new ArrayList<>();
        page = 1;
    }

    @Override
    public void request() {
    }

    public void getAskanswer(final boolean refresh) {
        page = refresh ? 1 : page + 1;
        addSubscribe(api.getAskanswer(id + "", page, ""), new BaseObserver(mvpView, false) {

            @Override
            protected void onSuccees(Object t) {
                loadAskanswer((MyAskanswer) t);
            }

            protected void loadAskanswer(MyAskanswer t) {
                if (refresh) {
                    data.clear();
                    ((MyCoursePlayActivity) mvpView.getActivity()).getSmartRefreshLayout().resetNoMoreData();//完成刷新
                }
                // When the last page is reached, for example page 3 of 3, the refresh layout is
                // told that no more data exists; the host activity must be MyCoursePlayActivity
                // for these casts.
                if (page >= t.getPage_total()) {
                    ((MyCoursePlayActivity) mvpView.getActivity()).getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
                data.addAll(t.getList());
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String mess) {
                // A failed load-more undoes the increment, so after page 3 fails, page is 2 again
                // and the next attempt asks for 3.
                if (!refresh) page--;
                mvpView.Toast(mess);
            }
        });
    }
}
