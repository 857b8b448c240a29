/*
 * Pages through the notes for the id passed in the launching intent, reaching the refresh layout
 * through the activity. page and data persist across calls, so a load-more continues from the last
 * page.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.View.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.mvp.model.MyNote;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class NotesPresenter extends BasePresenter<BaseView> {

    private String id;
    public List<MyNote.ListBean> data;
    public int page;

    public NotesPresenter(BaseView mvpView) {
        super(mvpView);
        // Read from the intent extra "id" at construction; every request sends this value.
        id = mvpView.getActivity().getIntent(). getStringExtra("id");
        data = new ArrayList<>();
        page=1;
    }


    //获取笔记list
    public void getMyNote( final boolean refresh) {

        // A refresh restarts at page 1. Otherwise the page is advanced before the request is sent
        // and moved back if that request fails.
        page = refresh ? 1 : page+1 ;
        addSubscribe(api.myNote(id+"",page), new BaseObserver<MyNote>(mvpView,false) {
            @Override
            protected void onSuccees(MyNote myNote) {

                appendNotes(myNote);
            }

            // The view's activity must be a MyCoursePlayActivity, since the refresh layout is
            // reached by casting it; any other activity makes this callback throw
            // ClassCastException.
            protected void appendNotes(MyNote myNote) {

                if (refresh) {
                    data.clear();
                    ((MyCoursePlayActivity) mvpView.getActivity()). getSmartRefreshLayout().resetNoMoreData();
                }
                if(page>= myNote.getPage_total())
                {
                    ((MyCoursePlayActivity) mvpView.getActivity()). getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
                data.addAll(myNote.getList());
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                // Steps page back after a failed load-more, so the same page is asked for next
                // time.
                if (!refresh) page--;
                mvpView.Toast(msg);
            }
        });
    }




}
