/*
 * Loads combination packages page by page into comboCouser for a plain BaseView, with the refresh
 * and load-more handling used by the other list presenters: page moves before the request, a
 * successful refresh empties the list, and the adapter refresh is left to onFinish.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.mvp.model.Combor;
import com.drarovik.main.chaosw.mvp.model.PackageCoursBean;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合套餐
 */
public class ComborPresenter extends BasePresenter<BaseView> {

    /**
     * Accumulates packages across pages; it is cleared only when a refresh succeeds.
     */
    public List<PackageCoursBean> comboCouser = new ArrayList<>();

    public int page = 1;

    public ComborPresenter(BaseView mvpView) {
        super(mvpView);
    }

    /**
     * 获取组合套餐
     * @param refresh  判断是是否为下拉刷新
     */
    public void getCombo(boolean refresh) {
        // A refresh restarts at page 1. Otherwise the page moves forward before the request and is
        // moved back if that request fails.
        page = refresh == true ? 1 : page + 1;
        // The page number goes into the query map built by CustomParamController.
        addSubscribe(api.getCombor(true, CustomParamController.getMoreHotMealsMap(page)), new BaseObserver(mvpView, false, true, false) {
            @Override
            protected void onSuccees(Object o) {
                handleCombo((Combor) o);
            }

            protected void handleCombo(Combor combor) {
                if (refresh)
                {comboCouser.clear();
                    mvpView.getSmartRefreshLayout().resetNoMoreData();
                }
                // At or past page_total, e.g. page 3 of 3, load-more is turned off until a refresh
                // resets it.
                if (page >= combor.getPage_total())
                {
                    mvpView.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
                // A null list adds nothing, but the page counter stays advanced.
                if (combor.getList() != null)
                {
                    comboCouser.addAll(combor.getList());
                }

            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String error) {
                // Only a load-more is stepped back; a failed refresh leaves page at 1.
                if (!refresh) page--;
                mvpView.Toast(error);
            }
        });
    }
}
