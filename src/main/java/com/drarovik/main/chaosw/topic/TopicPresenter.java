/*
 * Sends the question screen's requests through the inherited api and addSubscribe, and reports
 * each outcome to the TopicView. Questions are addressed by their position in TopicClient's list,
 * so the position must be valid when a call is made. collect and cancalCollect change the
 * question's favorite flag only after the server succeeds. getTopic fills TopicClient through
 * TopicUtil.handleTopic and asks the view to refresh its adapter in onFinish; a failed load clears
 * the client.
 */
package com.drarovik.main.chaosw.topic;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.event.TopicResultEvent;
import com.drarovik.main.chaosw.mvp.model.TopicResultBean;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TopicPresenter extends BasePresenter<TopicView> {

    public TopicPresenter(TopicView mvpView) {
        super(mvpView);
    }

    /**
     *  收藏题目
     */
    public void collect(final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", TopicClient.getInstance().getTopic().get(position).getId());
        params.put("subject_id", TopicClient.getInstance().getTopic().get(position).getSubject_Id());
        params.put("type", TopicClient.getInstance().getTopic().get(position).getType());
        params.put("item_pid", TopicClient.getInstance().getTopic().get(position).getPid());
        // Mode 0 sends source type 2, and any other mode sends 1.
        params.put("source_type", TopicClient.getInstance().getMode() == 0 ? 2 : 1);
        params.put("source_id", TopicClient.getInstance().getCnID());
        params.put("exam_id", UserDaoHelper.getExamId());

        addSubscribe(api.collect(params), new BaseObserver(mvpView, true, false) {
            @Override
            protected void onSuccees(Object data) {
                TopicClient.getInstance().getTopic().get(position).setFavorite(true);
                mvpView.collect(true);
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String msg) {
                // A failure is also reported to the view, with false.
                mvpView.collect(false);
            }
        });
    }

    /**
     *删除错题
     */
    public void delWrong(final int position) {
        // Only success reaches the view; a failure is not passed on here.
        addSubscribe(api.delWrong(TopicClient.getInstance().getTopic().get(position).getError_id()), new BaseObserver<Object>(mvpView, true, false) {
            @Override
            protected void onSuccees(Object data) {
                mvpView.delWrong(true);
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String msg) {

            }
        });
    }

    /**
     *取消收藏
     */
    public void cancalCollect(final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", TopicClient.getInstance().getTopic().get(position).getId());
        addSubscribe(api.cancalCollect(params), new BaseObserver<Object>(mvpView, true, false) {
            @Override
            protected void onSuccees(Object data) {
                TopicClient.getInstance().getTopic().get(position).setFavorite(false);
                mvpView.cancalCollect(true);
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String msg) {
                mvpView.cancalCollect(false);
            }
        });
    }

    /**
     *提交作答结果
     * @param url 提交的服务器地址
     */
    public void submit(String url, final TopicResultEvent data) {
        // The string from data.getData() is sent as the raw JSON request body.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, data.getData());
        addSubscribe(api.submit(true, true, url, body), new BaseObserver(mvpView, true, false) {
            @Override
            protected void onSuccees(Object result) {
                handleResult((TopicResultBean) result);
            }

            protected void handleResult(TopicResultBean bean) {
                // The event gets the server's info and recommendations before it is passed to the
                // view.
                data.setInfo(bean.getInfo());
                data.setCourses(bean.getRecommend());
                mvpView.submitcomplete(data);
            }


            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String msg) {
                // On failure the view still gets the event, unchanged, so submitcomplete is called
                // whether or not the request succeeds.
                mvpView.submitcomplete(data);

            }
        });
    }

    /**
     *加载题目
     */
    public void getTopic(String url, Map<String, Object> params) {
        addSubscribe(api.getTopic(url, params), new BaseObserver(mvpView, true) {
            @Override
            protected void onSuccees(Object data) {
                // The unchecked cast expects the response data to be a list of TopicBean.
                handleTopicList((List<TopicBean>) data);
            }

            protected void handleTopicList(List<TopicBean> list) {
                TopicUtil.handleTopic(TopicClient.getInstance(), list);
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                // A failed load empties TopicClient, so pages built from it find no questions.
                TopicClient.getInstance().clear();
            }
        });

    }
}
