/*
 * Fetches the courses of one package, whose id comes from the launching intent. It replaces data
 * with them and then asks the view to refresh its adapter.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.MyPackageCourses;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class MyPackageCoursePresenter extends BasePresenter<BaseView> {

    /**
     * Intent extra key from which the constructor reads the package id.
     */
    public static final String PACKAGE_ID ="package_id" ;
    public static final String CLASSNAME ="CLASSNAME" ;

    private String package_id;
    public List<MyPackageCourses> data;


    public MyPackageCoursePresenter(BaseView mvpView) {
        super(mvpView);
        // Read once at construction, so the activity's intent must carry the extra before the
        // presenter is built; request sends whatever value was read here.
        package_id=mvpView.getActivity(). getIntent().getStringExtra(PACKAGE_ID);
        data=new ArrayList<>();
    }

    @Override
    public void request() {

        // The fixed value "package" is sent along with the id as the query's first argument.
        addSubscribe(api.myPackageCourses("package", package_id), new BaseObserver<List<MyPackageCourses>>(mvpView,false) {
            @Override
            protected void onSuccees(List<MyPackageCourses> myCourses) {

                setCourses(myCourses);
            }

            protected void setCourses(List<MyPackageCourses> myCourses) {

                // Replaces the list instead of appending to it, so repeated calls do not duplicate
                // courses; there is no paging here.
                data.clear();
                data. addAll(myCourses);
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
