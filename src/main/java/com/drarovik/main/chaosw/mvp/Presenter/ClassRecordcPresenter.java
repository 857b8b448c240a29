/*
 * Drives the course-record screen: paged loading into data, a select-all toggle, a delete mode,
 * deleting checked records and resuming playback of the last lesson. The view's label texts act as
 * the state: checkIsAll and setDelete read a label, act on it, then write the opposite label. data
 * and page are shared by every load; requestClassRecords moves page before calling the API and
 * fills data in the response, leaving the adapter refresh to onFinish.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.activity.FullScreenActivity;
import com.drarovik.main.chaosw.mvp.View.iview.IMyNotesView;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;

import java.util.ArrayList;
import java.util.List;

/**
 *  课程记录
 */

public class ClassRecordcPresenter extends BasePresenter<IMyNotesView> {

    /**
     * Grows across load-more pages and is emptied only when a refresh succeeds.
     */
    public List<ClassRecord> data = new ArrayList<>();

    /**
     * Pages start at 1. The counter moves forward before the request, and a failed load-more moves
     * it back so the same page is asked for again.
     */
    public int page = 1;

    public ClassRecordcPresenter(IMyNotesView mvpView) {
        super(mvpView);
    }


    /**
     * 选中和不选中
     */
    public void checkIsAll() {
        // Any label other than these two makes the call do nothing.
        if ("全选".equals(mvpView.getCheckTextView()))
        {
            mvpView.allCheck();
            mvpView.setCheckTextView("反选");
            mvpView.setCheckBox(true);
        } else if ("反选".equals(mvpView.getCheckTextView()))
        {
            mvpView.allInvertCheck();
            mvpView.setCheckTextView("全选");
            mvpView.setCheckBox(false);
        }

    }

    /**
     * 是否含有删除的操作
     */
    public void setDelete() {
        // All three lines read the label before the last one changes it, so this order is
        // required. With "删除" showing, delete mode turns on, the bar becomes visible and the label
        // becomes "取消"; the next call reverses all three.
        mvpView.delete("删除".equals(mvpView.getMyActionBarRight()));
        mvpView.setLinearLayout("删除".equals(mvpView.getMyActionBarRight()) ? View.VISIBLE : View.GONE);
        mvpView.setMyActionBarRight("删除".equals(mvpView.getMyActionBarRight()) ? "取消" : "删除");

    }



    /**
     * 获取课程的记录
     * @param refresh  是否当前为重新下拉刷新
     */
    public void requestClassRecords(boolean refresh) {
        // Example: with page at 3, a load-more asks for page 4, and if it fails, onFailure brings
        // it back to 3.
        page = (refresh == true ? 1 : page + 1);
        addSubscribe(api.classRecord("" + page), new BaseObserver(mvpView, false) {
            @Override
            protected void onSuccees(Object o) {
                handlePage((PageBean<List<ClassRecord>>) o);
            }

            protected void handlePage(PageBean<List<ClassRecord>> pageBean) {
                // Clearing in the response, not before the request, keeps the old list when a
                // refresh fails.
                if (refresh)
                {
                    data.clear();
                    mvpView.getSmartRefreshLayout().resetNoMoreData();
                }
                // When the current page reaches page_total, e.g. page 4 of 4, further load-more is
                // switched off until the next refresh resets it.
                if (page >= pageBean.getPage_total())
                {
                    mvpView.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
                data.addAll(pageBean.getList());
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();

            }

            @Override
            protected void onFailure(String error) {
                if (!refresh) page--;
                mvpView.Toast(error);
            }
        });
    }

    /**
     * 删除勾选的课程记录
     * @param adapterData 我需要删除的课程记录
     */
    public void deleteRecords(List<ClassRecord> adapterData) {
        // Builds a comma-separated class id list with no trailing comma, e.g. ids 5, 8, 9 give
        // "5,8,9".
        StringBuffer buffer = new StringBuffer();
        if (adapterData.size() == 0)
        {
            AppToast.showToast("请勾选");
        } else
        {
            for (int i = 0; i < adapterData.size(); i++) {
                if (i == adapterData.size() - 1)
                {
                    buffer.append(adapterData.get(i).getClass_id());
                } else
                {
                    buffer.append(adapterData.get(i).getClass_id() + ",");
                }
            }
            LogUtils.d("课程记录id组" + buffer.toString());
            addSubscribe(api.deleteRecords(buffer.toString()),new BaseObserver<Object>(mvpView,false) {
                @Override
                protected void onSuccees(Object o) {
                    // After deletion the list is reloaded through a refresh instead of removing
                    // items from data locally.
                    mvpView.getSmartRefreshLayout().autoRefresh();
                }

                @Override
                protected void onFinish() {

                }

                @Override
                protected void onFailure(String error) {
                    mvpView.Toast(error);
                }
            });
        }

    }


    /**
     *  获取播放地址
     *  @param record 课程记录实体类
     */
    public void getPayUrl(ClassRecord record) {
        // Playback resumes from the record's last learned lesson; the fetched URL is stored on the
        // record before the record is handed to FullScreenActivity.
        addSubscribe(api.getPlayUrl("" + record.getLast_learn_lesson()), new BaseObserver(mvpView, false) {
            @Override
            protected void onSuccees(Object o) {
                handlePlayUrl((GetPlayUrl) o);
            }

            protected void handlePlayUrl(GetPlayUrl getPlayUrl) {
                LogUtils.d("课时id：" + record.getLast_learn_lesson() + "\n已经看的长度：" + record.getLast_learn_time() + "\n课时名字：" + record.getLast_lesson_name() + "\n课程播放地址" + getPlayUrl.getVideo_url());
                record.setPayAddress(getPlayUrl.getVideo_url());
                FullScreenActivity.startAction(mvpView.getActivity(), record);
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String error) {
                mvpView.Toast(error);

            }
        });
    }
}
