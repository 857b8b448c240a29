/*
 * Loads the user's notes page by page into data, opens a lesson video in the full-screen player,
 * deletes a given set of notes, and drives the view's select-all and delete-mode toggles. Each
 * request goes through addSubscribe with a BaseObserver. Its callbacks write into data or call
 * back into the view, which reads data when refreshAdapter is called. The page counter carries
 * over between getMyNote calls, so a load-more continues from the page left by the earlier refresh
 * or load-more. Deleting notes ends by starting the view's refresh layout rather than editing data
 * directly.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.activity.FullScreenActivity;
import com.drarovik.main.chaosw.mvp.View.iview.IMyNotesView;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.model.MyNote;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;

import java.util.ArrayList;
import java.util.List;

public class MyNotesPresenter extends BasePresenter<IMyNotesView> {

    /**
     * Starts empty and is sent, together with page, as the id of the note query.
     */
    private String id;
    /**
     * Backing list for the view's adapter; it is cleared on a refresh and appended to for each
     * later page.
     */
    public List<MyNote.ListBean> data;
    public int page;

    public MyNotesPresenter(IMyNotesView mvpView) {
        super(mvpView);
        id="";
        data=new ArrayList<>();
        page=1;
    }

    @Override
    public void request() {
    }

    //获取笔记list
    public void getMyNote( final boolean refresh) {

        // A refresh restarts at page 1. Otherwise the page is advanced before the request is sent,
        // and moved back if that request fails, so page holds the last page loaded or being asked
        // for. For example, after pages 1 and 2 a load-more asks for 3.
        page = refresh ? 1 : page+1 ;
        addSubscribe(api.myNote(id+"",page), new BaseObserver<MyNote>(mvpView,false) {
            @Override
            protected void onSuccees(MyNote myNote) {

                appendNotes(myNote);
            }

            // Reads the page field when the response arrives. Once it reaches page_total, the
            // layout is told there are no more pages: page 3 of 3 stops load-more until the next
            // refresh resets it.
            protected void appendNotes(MyNote myNote) {

                if (refresh) {
                    data.clear();
                    // Resetting here lets load-more work again after an earlier call reached the
                    // last page.
                    mvpView. getSmartRefreshLayout().resetNoMoreData();
                }
                if(page>= myNote.getPage_total())
                {
                    mvpView.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
                data.addAll(myNote.getList());
            }

            @Override
            protected void onFinish() {
                // The adapter redraw is tied to the finish callback rather than to the success
                // path.
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                // Undoes the advance made before the request, so the next load-more asks for the
                // same page again; after a failed refresh, page stays at 1.
                if (!refresh) page--;
                mvpView.Toast(msg);
            }
        });
    }

    //获取播放链接
    public void getPayUrl(final int lessonId, final int learnTime) {

        LogUtils.d("课时id："+lessonId+"\n已经看的长度："+learnTime);
        addSubscribe(api.getPlayUrl(lessonId+""), new BaseObserver<GetPlayUrl>(mvpView,false) {
            @Override
            protected void onSuccees(GetPlayUrl getPlayUrl) {

                openPlayer(getPlayUrl);
            }

            // Puts learnTime into the record as last_learn_time and the returned video URL as the
            // play address, then hands the record to FullScreenActivity.
            protected void openPlayer(final GetPlayUrl getPlayUrl) {

                ClassRecord record=new ClassRecord();
                record. setLast_learn_time(learnTime);
                record. setPayAddress(getPlayUrl. getVideo_url());
                FullScreenActivity.startAction( mvpView.getActivity(), record);
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }
        });
    }

    //删除笔记
    public void removeNote(List<MyNote.ListBean> notes) {
        // Builds a comma-separated id list with no trailing comma, e.g. notes with ids 4, 9 and 12
        // give "4,9,12".
        StringBuffer sb= new StringBuffer();
        //获取笔记的id
        if(notes.size()==0)
        {
           // With an empty list only a toast is shown and no request is sent.
           AppToast. showToast("请勾选");
        }
        else
        {
            for (int i=0 ;i<notes.size(); i++) {
                if (i==notes.size()-1) {
                    sb.append(notes.get(i).getId());
                }else{
                    sb.append(notes.get(i).getId() + ",");
                }
            }
            LogUtils.d("笔记id组"+sb.toString());
            addSubscribe(api.removeNote(sb.toString()), new BaseObserver<HttpData>(mvpView,true) {
                @Override
                protected void onSuccees(HttpData httpData) {

                    onNotesRemoved(httpData);
                }

                protected void onNotesRemoved(HttpData httpData) {

                    // After a successful delete the list is reloaded by starting the refresh
                    // layout's refresh, instead of removing the notes from data.
                    mvpView. getSmartRefreshLayout().autoRefresh();
                }

                @Override
                protected void onFinish() {

                }

                @Override
                protected void onFailure(String msg) {

                    mvpView.Toast(msg);
                }
            });
        }
    }

    //全选与反选控制
    public void checkIsAll(){

        // Switches on the current label text. "全选" checks all and moves the label and box to the
        // other state, and "反选" does the reverse. Any other label changes nothing.
        if("全选".equals(mvpView.getCheckTextView()))
        {
            mvpView.allCheck();//全选
            mvpView.setCheckTextView("反选");
            mvpView.setCheckBox(true);
        }
        else if("反选".equals(mvpView.getCheckTextView()))
        {
            mvpView.allInvertCheck();//反选
            mvpView.setCheckTextView("全选");
            mvpView.setCheckBox(false);
        }
    }

    //控制顶栏删除按钮
    public void setDelete()
    {
        // The first two calls read the label before it is switched, so both see the same state.
        // The label is swapped last; moving that line up would make the other two act on the new
        // label. With the label "删除", delete mode turns on, the layout becomes visible and the
        // label becomes "取消".
        mvpView.delete("删除".equals(mvpView.getMyActionBarRight()));
        mvpView.setLinearLayout("删除".equals(mvpView.getMyActionBarRight()) ? View.VISIBLE: View.GONE);
        mvpView.setMyActionBarRight("删除".equals(mvpView.getMyActionBarRight()) ?"取消" :"删除" );
    }

}
