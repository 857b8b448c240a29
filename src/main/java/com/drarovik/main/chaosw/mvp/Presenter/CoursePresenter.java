/*
 * Drives the course home screen: fetches banners, packages, subjects and a paged list of featured
 * classes into the presenter's lists, which the view's adapters redraw on refreshAdapter. request
 * uses its flags to choose between rebuilding everything, reloading page 1 for the current subject
 * and appending the next page, with page and subject_id carrying that state between calls. A full
 * reload selects the first returned subject, setSubject_id switches subject and reloads, and
 * setbanner opens a tapped banner's link in a web page.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.activity.WebActivity;
import com.drarovik.main.chaosw.mvp.View.iview.ICourseView;
import com.drarovik.main.chaosw.mvp.model.BannerBean;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.mvp.model.CourseHome;
import com.drarovik.main.chaosw.mvp.model.PackageCoursBean;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class CoursePresenter extends BasePresenter<ICourseView> {

    public List<PackageCoursBean> comboCouser;//套餐课程
    public List<CourseHome.SubjectBean> subjectCouser;//科目课程
    public List<CourseHome.ClassBean.ListBean> goodCouser;//精选班级
    public List<CommonBean> popwTest;//推荐弹窗
    /**
     * Holds the single placeholder image shown when there are no banners or the request fails.
     */
    public List<Integer> mImages;
    /**
     * A full reload refills the top sections only while this is empty.
     */
    public String subject_id = "";
    /**
     * 1-based page of the featured-class list last requested.
     */
    public int page = 1;

    public CoursePresenter(ICourseView view) {
        super(view);
        view.setTvTest(UserDaoHelper.getExamName());
        // banner is declared further down; creating it here gives setbanner and the callbacks a
        // list from the start.
        banner = new ArrayList<>();
        mImages = new ArrayList<>();
        mImages.add(R.drawable.placeholder_figure);
        comboCouser = new ArrayList<>();
        subjectCouser = new ArrayList<>();
        goodCouser = new ArrayList<>();
        popwTest = new ArrayList<>();
    }

    /**
     * 请求课程首页数据
     *
     * @param hasLoaded 表示是否加载了
     * @param refresh   是否刷新
     */
    public void request(final boolean hasLoaded, final boolean refresh) {
        // Three modes. refresh restarts at page 1 for the current subject. hasLoaded also resets
        // the subject tab and subject_id for a full reload. Neither flag set loads the next page,
        // and a failed next page is moved back.
        if (refresh) {
            mvpView.getSmartRefreshLayout().resetNoMoreData();
            page = 1;
        } else if (hasLoaded) {
            // Resetting the click position to 0 moves the subject highlight back to the first tab,
            // matching the first subject the response will select.
            mvpView.getClassifyCouserAdapter().setmClickPosition(0);
            subject_id = "";
            page = 1;
            mvpView.getSmartRefreshLayout().resetNoMoreData();
        } else page++;
        addSubscribe(api.CourseHome(true, CustomParamController.getHomeCourseMap(subject_id, page)),
                new BaseObserver(mvpView, false, true, false) {
                    @Override
                    protected void onSuccees(Object o) {
                        handleCourseHome((CourseHome) o);
                    }

                    protected void handleCourseHome(CourseHome datas) {
                        // After this block subject_id holds the first subject's id, so later pages
                        // and refreshes are for that subject.
                        if (subject_id.isEmpty()) {
                            if (hasLoaded) {//处理切换科目
                                LogUtils.d("轮播图数量:" + (datas.getBanner() != null ? datas.getBanner().size() : 0) + "\n" +
                                        "套餐:" + (datas.getPackageX() != null ? datas.getPackageX().size() : 0) + "\n" +
                                        "科目数量:" + (datas.getSubject() != null ? datas.getSubject().size() : 0) + "\n" +
                                        "精选班级数量:" + (datas.getClassX().getList() != null ? datas.getClassX().getList().size() : 0));

                                comboCouser.clear();
                                subjectCouser.clear();
                                goodCouser.clear();

                                banner.clear();
                                banner.addAll(datas.getBanner() != null ? datas.getBanner() : new ArrayList<BannerBean>());
                                //无论是否获取到数据都轮播图都设置数据，防止xbanner不加载bug
                                mvpView.getBanner().setImages(datas.getBanner() != null && datas.getBanner().size() > 0 ? datas.getBanner() : mImages);
                                mvpView.getBanner().start();
                                //加入数据、环境判断
                                comboCouser.addAll(datas.getPackageX() != null ? datas.getPackageX() : new ArrayList<PackageCoursBean>());

                                subjectCouser.addAll(datas.getSubject() != null ? datas.getSubject() : new ArrayList<CourseHome.SubjectBean>());

                                goodCouser.addAll(datas.getClassX().getList() != null ? datas.getClassX().getList() : new ArrayList<CourseHome.ClassBean.ListBean>());
                                if (datas.getSubject() != null && datas.getSubject().size() > 0) {
                                    subject_id = "" + datas.getSubject().get(0).getId();
                                }
                            }
                        }
                        // A next page is appended, and once page reaches page_total (page 3 of 3)
                        // load-more is marked finished. A refresh also passes here, so one page
                        // total of 1 finishes load-more at once, and the block below then replaces
                        // the list with the page-1 items alone.
                        if (!hasLoaded) {
                            goodCouser.addAll(datas.getClassX().getList() != null ? datas.getClassX().getList() : new ArrayList<CourseHome.ClassBean.ListBean>());
                            if (page >= datas.getClassX().getPage_total()) {
                                mvpView.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                            }
                        }
                        //下啦刷新
                        if (refresh) {
                            goodCouser.clear();
                            goodCouser.addAll(datas.getClassX().getList() != null ? datas.getClassX().getList() : new ArrayList<CourseHome.ClassBean.ListBean>());
                        }
                    }

                    @Override
                    protected void onFinish() {
                        mvpView.refreshAdapter();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        if (!hasLoaded && !refresh) page--;
                        // The placeholder replaces the banners, so taps on it open no old banner
                        // link.
                        banner.clear();
                        // Any exception from these view calls is caught and ignored; the page
                        // rollback and banner clearing above have already happened.
                        try {
                            mvpView.getBanner().setImages(mImages);
                            mvpView.getBanner().start();
                            mvpView.Toast(msg);
                        } catch (Exception e) {
                            ;
                        }
                    }
                });
    }

    /**
     * 设置选中的科目ID
     *
     * @param id
     */
    public void setSubject_id(String id) {
        subject_id = id;
        // With refresh set, the featured list restarts at page 1 for the new subject while
        // banners, packages and subjects stay.
        request(false, true);
    }

    private List<BannerBean> banner;

    /**
     * Banner点击跳到H5
     *
     * @param position
     */
    public void setbanner(int position) {
        if (banner == null || banner.size() == 0) return;

        // Only the entry at index position is used, so a position outside 0 to size-1, or a banner
        // without a link, opens nothing.
        for (int i = 0; i < banner.size(); i++) {
            if (i == position) {
                if (!ObjectUtil.isNullOrEmpty(banner.get(i).getLink())) {
                    WebActivity.startAction(mvpView.getActivity(), banner.get(i).getLink(), "轮播图");
                }
            }
        }
    }

}
