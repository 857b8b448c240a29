/*
 * Loads paged record lists into datas and deletes chosen records from the server and the list.
 * Type 0 selects the knowledge-point endpoints and any other type selects the paper endpoints.
 * request sets page and flags the activity as loading, then hands off to one of two getters. Each
 * getter's observer clears the list on refresh, appends the returned page and marks the end of
 * data, then refreshes the adapter from onFinish. del sends the ids as one comma-joined string
 * from join and removes the same records locally on success.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.View.activity.TopicRecordActivity;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.mvp.model.TopicRecordBean;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs the record list: datas is the list the adapter shows, and page is the 1-based page number
 * of the last page requested; a failed load-more moves it back.
 */
public class TopicRecordPresenter extends BasePresenter<BaseView> {
    public List<TopicRecordBean> datas = new ArrayList<>();
    private int page = 1;

    public TopicRecordPresenter(TopicRecordActivity activity) {
        super(activity);
    }

    //删除记录
    public void del(int type, final List<TopicRecordBean> records) {
        // join throws before any request is built if records is null or empty, so the caller must
        // pass at least one record.
        addSubscribe(api.delRecord(join(records), type == 0 ? "knowledge" : "paper"), new BaseObserver<Object>(mvpView, true) {
            @Override
            protected void onFailure(String msg) {
                AppToast.showToast(msg);
            }

            @Override
            protected void onSuccees(Object o) {
                // removeAll matches records by equals, so the list entries must be the same
                // records or equal to them.
                datas.removeAll(records);
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    public void request(int type, boolean refresh) {
        // Refresh restarts at page 1, and load-more asks for the next page (2 becomes 3); a failed
        // load-more undoes this increment.
        page = refresh ? 1 : page + 1;
        ((TopicRecordActivity) mvpView).isNetWork = true;
        if (type == 0) {
            getKnowledgeRecords(refresh);
        } else {
            getPaperRecords(refresh);
        }
    }


    //做题记录
    private void getPaperRecords(final boolean refresh) {
        addSubscribe(api.getPaperRecord(page), new BaseObserver(mvpView) {
            @Override
            protected void onSuccees(Object o) {
                appendPaperPage((PageBean<List<TopicRecordBean>>) o);
            }

            @Override
            protected void onFailure(String msg) {
                // A failed refresh leaves an empty list, while a failed load-more rolls page back
                // (3 to 2) so the next load-more asks for page 3 again.
                if (refresh) {
                    datas.clear();
                } else {
                    page--;
                }
            }

            protected void appendPaperPage(PageBean<List<TopicRecordBean>> pageBean) {
                // Clearing and resetting no-more-data on refresh lifts an end-of-list state left
                // by an earlier load.
                if (refresh) {
                    datas.clear();
                    mvpView.getSmartRefreshLayout().resetNoMoreData();
                }
                // On the last page (page 3 of total 3, or any page when total is 0), no-more-data is set
                // on the refresh layout.
                if (page >= pageBean.getPage_total()) {
                    mvpView.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
                // Rows are appended after the end check, so the last page's rows still show.
                datas.addAll(pageBean.getList());
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }
        });
    }

    //知识点记录
    private void getKnowledgeRecords(final boolean refresh) {
        addSubscribe(api.getKnowledgeRecord(page), new BaseObserver(mvpView) {
            @Override
            protected void onSuccees(Object o) {
                appendKnowledgePage((PageBean<List<TopicRecordBean>>) o);
            }

            @Override
            protected void onFailure(String msg) {
                if (refresh) {
                    datas.clear();
                } else {
                    page--;
                }
            }

            // Same paging rules as the paper records, applied to the knowledge-point response.
            protected void appendKnowledgePage(PageBean<List<TopicRecordBean>> pageBean) {
                if (refresh) {
                    datas.clear();
                    mvpView.getSmartRefreshLayout().resetNoMoreData();
                }
                if (page >= pageBean.getPage_total()) {
                    mvpView.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
                datas.addAll(pageBean.getList());
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }
        });
    }


    /**
     * Builds "id,id,..." and trims the trailing comma, e.g. ids 5 and 8 give "5,8," then "5,8".
     */
    public String join(List<TopicRecordBean> list) {
        if (ObjectUtil.isNullOrEmpty(list)) {
            throw new NullPointerException("分隔符和数组不能为null");
        }
        StringBuilder result = new StringBuilder();
        for (TopicRecordBean record : list) {
            result.append(record.getRecord_id()).append(",");
        }
        // 去掉最后一个分隔符
        if (result.length() > ",".length()) {
            result.delete(result.length() - ",".length(), result.length());
        }
        return result.toString();
    }
}
