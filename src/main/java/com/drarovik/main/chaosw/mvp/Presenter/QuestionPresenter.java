/*
 * Drives a paged home list of question products topped by a banner carousel. The constructor shows
 * the exam name and seeds a one-image placeholder list. gettiku(refresh) moves page and requests
 * it, setData merges the reply into the banner and question lists that the view's adapter reads,
 * and onFinish refreshes that adapter. setbanner(position) later uses the stored banners to open a
 * link in WebActivity.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.activity.WebActivity;
import com.drarovik.main.chaosw.mvp.View.iview.IQuestionView;
import com.drarovik.main.chaosw.mvp.model.BannerBean;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;
import com.drarovik.main.chaosw.mvp.model.QuestionHome;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionPresenter extends BasePresenter<IQuestionView> {
    /**
     * 轮播图
     */
    public List<Integer> mImages;
    /**
     * Kept so setbanner can map a tapped position to its link. It is emptied whenever the
     * placeholder takes over the carousel.
     */
    private List<BannerBean> banner;
    public List<ProductInfoBean> question;
    public int page;

    public QuestionPresenter(IQuestionView mvpView) {
        super(mvpView);
        mvpView.setTvTest(UserDaoHelper.getExamName());

        mImages = new ArrayList<>();
        // The carousel falls back to this single placeholder when no banners arrive or the request
        // fails.
        mImages.add(R.drawable.placeholder_figure);
        banner = new ArrayList<>();
        question = new ArrayList<>();
        page = 1;
    }

    /**
     * A refresh restarts at page 1. Load-more advances page before the request is sent and moves
     * it back if that request fails.
     */
    public void gettiku(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        // getHomeQuestionMap reads page when the call is built, so page must already be moved at
        // this point.
        addSubscribe(api.gettiku(true, CustomParamController.getHomeQuestionMap(page)), new BaseObserver(mvpView, false, true, false) {

            protected void showHome(QuestionHome questionHome){
                setData(refresh, questionHome);

            }

            @Override
            protected void onSuccees(Object data) {
                showHome((QuestionHome) data);
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                if (!refresh) page--;
                // The placeholder replaces the banners, so taps on it open no old banner link.
                banner.clear();
                // An exception from any of these view calls is swallowed, which also skips the
                // toast.
                try {
                    mvpView.getBanner().setImages(mImages);
                    mvpView.getBanner().start();
                    mvpView.Toast(msg);
                } catch (Exception e) {
                }
            }

        });
    }
     /**
      * On refresh both lists are emptied first, so a null reply leaves them empty. Otherwise the
      * carousel gets the reply's banners, or mImages when that list is null or empty.
      */
     public void setData(boolean refresh, QuestionHome questionHome){
         if (refresh) {
             banner.clear();
             question.clear();

            if(null != questionHome) {
                mvpView.getSmartRefreshLayout().resetNoMoreData();
                if (questionHome.getBanner() != null){
                    banner.addAll(questionHome.getBanner());
                }
                mvpView.getBanner().setImages((null == questionHome.getBanner() || questionHome.getBanner().size() <= 0) ? mImages : questionHome.getBanner());
                mvpView.getBanner().start();
                question.addAll(questionHome.getList());
            }
        } else{

            if(null != questionHome){
                // Only load-more compares page against page_total, and it calls finishLoadMoreWithNoMoreData() once the last
                // page is reached.
                if(page >= questionHome.getPage_total()){
                    mvpView.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
                question.addAll(questionHome.getList());
            }

         }


     }
    /**
     * 轮播图链接
     */
    public void setbanner(int position) {

        // Taps do nothing on an empty list, as after a failure or a refresh without banners.
        if (banner == null || banner.size() == 0) {
            return;
        } else {
            // Only the entry at i == position acts, so a position outside 0..size-1 opens nothing;
            // a blank link is skipped as well.
            for (int i = 0; i < banner.size(); i++) {
                if (i == position) {
                    if (!ObjectUtil.isNullOrEmpty(banner.get(i).getLink())) {
                        WebActivity.startAction(mvpView.getActivity(), banner.get(i).getLink(), "轮播图");

                    }
                }
            }
        }
    }


}
