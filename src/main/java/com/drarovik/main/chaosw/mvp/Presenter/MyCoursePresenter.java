/*
 * Loads the user's full course list into the public list myCouserr for the view to display.
 * request() calls the course endpoint, treats the response as a list of MyCourse, replaces the
 * list contents with it, refreshes the adapter in onFinish and shows a toast on failure.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.MyCourse;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCoursePresenter extends BasePresenter<BaseView> {
    public MyCoursePresenter(BaseView view) {
        super(view);
    }
    /**
     * The adapter shares this list, so it is updated in place rather than reassigned.
     */
    public List<MyCourse> myCouserr = new ArrayList<>();
    @Override
    public void request() {
        //我的全部课程列表
        addSubscribe(api.myCourses(), new BaseObserver(mvpView,false) {
            @Override
            protected void onSuccees(Object o) {
                handleCourses((List<MyCourse>)o);
            }

            protected void handleCourses(List<MyCourse> myCourse){
                // Clearing first means a null or empty response shows an empty list instead of the
                // previous courses.
                myCouserr.clear();
                if (ObjectUtil.isNullOrEmpty(myCourse))return;
                myCouserr.addAll(myCourse);
            }
            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }
        });

    }
}
