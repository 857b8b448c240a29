/*
 * Backs the review tab of a course details page: shows course and teacher ratings, loads reviews
 * page by page into list, and toggles a like on one review. type and ID come from the hosting
 * activity's intent, and type "1" requests package reviews, anything else class reviews. page
 * holds the paging state. The view's activity must be a CourseDetailsActivity, because the paging
 * callbacks reach its refresh layout and review tab through a cast.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.activity.CourseDetailsActivity;
import com.drarovik.main.chaosw.mvp.View.iview.IEvaluationView;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.mvp.model.GetReview;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class EvaluationPresenter extends BasePresenter<IEvaluationView> {

    public String type = "";
    public String id = "";
    public List<GetReview> list;
    public int page;

    public EvaluationPresenter(IEvaluationView view) {
        super(view);
        type = ((Activity) view.getContext()).getIntent().getStringExtra("type");
        id = ((Activity) view.getContext()).getIntent().getStringExtra("ID");
        page = 1;
        list = new ArrayList<>();
    }

    public void setEvaluation(CourseDetails course) {
        // A null course is ignored and the shown ratings stay.
        if (course != null) {
            LogUtils.d("设置评价分数数据："+course.getCourseRating()+"\n"+
                    course.getTeacherRating());
            mvpView.tv_course_high_praise(course.getCourseRating());
            mvpView.tv_the_teachers_praised(course.getTeacherRating());
        }
    }

    /**
     * 赞
     */
    public void upvoteReview(final GetReview item) {

        // One call serves both like and unlike; on success the item is flipped locally, so is_digg
        // 0 with 4 likes becomes 1 with 5, and back again.
        addSubscribe(api.upvoteReview(item.getId() + ""),
                new BaseObserver(mvpView, false) {
                    @Override
                    protected void onSuccees(Object o) {
                        toggleDigg((HttpData) o);
                    }

                    protected void toggleDigg(HttpData httpData) {
                        //0未赞，1已赞
                        if (item.getIs_digg() == 0) {
                            item.setIs_digg(1);
                            item.setDigg(item.getDigg() + 1);
                        } else {
                            item.setIs_digg(0);
                            item.setDigg(item.getDigg() - 1);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        mvpView.getmHeaderAndFooterWrapper().notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mvpView.Toast(msg);
                    }
                });
    }

    /**
     * 请求评价列表
     */
    public void request(final boolean refresh) {
        // refresh starts at page 1; otherwise page moves ahead before the call, e.g. from 2 to 3.
        page = refresh ? 1 : page + 1;
        addSubscribe(api.getReview(id, page + "", "1".equals(type) ? "package" : "class"),
                new BaseObserver(mvpView, false) {
                    @Override
                    protected void onSuccees(Object o) {
                        handleReviewPage((PageBean<List<GetReview>>) o);
                    }

                    protected void handleReviewPage(PageBean<List<GetReview>> reviewpage) {
                        // The list is cleared only when the new page arrives, so old reviews stay
                        // visible while loading.
                        if (refresh) {
                            list.clear();
                            ((CourseDetailsActivity) mvpView.getActivity()).getSmartrefreshlayout().resetNoMoreData();
                        }
                        if (page >= reviewpage.getPage_total()) {
                            ((CourseDetailsActivity) mvpView.getActivity()).getSmartrefreshlayout().finishLoadMoreWithNoMoreData();
                        }
                        // The tab label counts reviews loaded so far, not a server total; after
                        // two pages of 10 it shows 20.
                        list.addAll(reviewpage.getList());
                        ((CourseDetailsActivity) mvpView.getActivity()).setRbEvaluation("评论(+" + list.size() + ")");
                        LogUtils.d("评价条数" + list.size());
                    }

                    @Override
                    protected void onFinish() {
                        mvpView.refreshAdapter();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // Only a failed next page is moved back, so a retry asks for the same page
                        // again.
                        if (!refresh) page--;
                        mvpView.Toast(msg);
                    }
                });
    }
}
