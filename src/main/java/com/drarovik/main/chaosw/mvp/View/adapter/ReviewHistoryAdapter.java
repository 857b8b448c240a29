/*
 * Lists the evaluation records of one evaluation type and opens the result screen for a record
 * when its view button is tapped. The type label given at construction, mParam1, picks the answer
 * mode through getMode. A tap fetches the evaluation detail and shows a progress dialog while the
 * request runs. On success it turns the response into a result event and writes the record's
 * settings into the shared TopicClient instance, then starts the result screen.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.event.TopicResultEvent;
import com.drarovik.main.chaosw.mvp.model.EvaluationRecordBean;
import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.mvp.model.TopicResultBean;
import com.drarovik.main.chaosw.net.HttpClient;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.topic.TopicResultActivity;
import com.drarovik.main.chaosw.topic.TopicUtil;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.util.ProgressDialogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 测评记录
 */
public class ReviewHistoryAdapter extends BaseCommonAdapter<EvaluationRecordBean> {
    /**
     * Evaluation type label. getMode switches on it, and a switch on a null String throws
     * NullPointerException, so it must not be null.
     */
    private String mParam1;

    /**
     * Starts with an empty list, so rows appear only once data is supplied later.
     */
    public ReviewHistoryAdapter(Context context, String mParam1) {
        super(context, R.layout.review_history_iten, new ArrayList<>());
        this.mParam1 = mParam1;
    }

    public ReviewHistoryAdapter(Context context, String mParam1,List<EvaluationRecordBean> datas) {
        super(context, R.layout.review_history_iten, datas);
        this.mParam1 = mParam1;
    }

    @Override
    protected void convert(ViewHolder holder, EvaluationRecordBean data, int position) {
        holder.setText(R.id.tv_time, data.getCreate_time());
        holder.setText(R.id.tv_name, data.getName());
        holder.setText(R.id.tv_wrong, "错题数：" + data.getError_num());
        holder.setText(R.id.tv_score, "分数：" + data.getScore());
        holder.setText(R.id.tv_accuracy, "正确率：" + data.getRight_rate());

        holder.setOnClickListener(R.id.btn_look, v -> {
            getEvaluationDetail(data, v);
        });
    }


    /**
     * 获取测评试卷详情
     */
    private void getEvaluationDetail(EvaluationRecordBean data, View view) {
        // Stays disabled while the request runs; onError and onComplete re-enable it and stop the
        // dialog together.
        view.setEnabled(false);
        HttpClient.getRxRestService().getEvaluationDetail(data.getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TopicResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog appears as soon as the request is subscribed, before any
                        // network work.
                        ProgressDialogUtil.getInstance().startLoad(mContext, null);
                    }

                    @Override
                    public void onNext(HttpResult<TopicResultBean> topicResultBeanHttpResult) {
                        handleDetailResult(topicResultBeanHttpResult);
                    }

                    public void handleDetailResult(HttpResult<TopicResultBean> result) {
                        // An unsuccessful or item-less response returns early; onComplete then
                        // closes the dialog and re-enables the button, and the user stays on this
                        // list.
                        if (!result.isSuccess() || ObjectUtil.isNullOrEmpty(result.getResult().getItems())) {
                            return;
                        }
                        TopicResultBean resultBean = result.getResult();
                        TopicResultEvent event = new TopicResultEvent();
                        // Total is errors plus right answers, e.g. 2 wrong and 8 right give 10;
                        // is_paper is false for every evaluation record.
                        event.setError(resultBean.getComplete().getError_num())
                                .setUser_time(resultBean.getComplete().getTime())
                                .setTotal(resultBean.getComplete().getError_num() + resultBean.getComplete().getRight_num())
                                .setUser_score(resultBean.getComplete().getU_score())
                                .setScore(resultBean.getComplete().getScore())
                                .setStatus(1)
                                .setInfo(result.getResult().getInfo())
                                .setCourses(result.getResult().getRecommend())
                                .setSiteBeans(result.getResult().getSite())
                                .setIs_paper(false);

                        // cnID is the paper id while recordId is the record's own id. Practice
                        // mode is off, the score comes from the completed attempt, and the mode
                        // comes from getMode, e.g. "全真测评" gives 11.
                        TopicClient.getInstance().setIsUnified(1)
                                .setCnID(String.valueOf(data.getPaper_id()))
                                .setCnName(data.getName())
                                .setUrl(null)
                                .setPam(null)
                                .setSubmit_url(null)
                                .setMode(getMode())
                                .setPracticeMode(false)
                                .setContinue(true)
                                .setTimer(0)
                                .setOldShowAnswer(false)
                                .setRord(false)
                                .setLocation(true)
                                .setDialog(false)
                                .setSubjectId(null)
                                .setScore(resultBean.getComplete().getScore())
                                .setRealType(data.getPaper_type())
                                .setRecordId(String.valueOf(data.getId()));

                        // The client is fully set up before the items are handed to it, and the
                        // result screen starts last. That start casts mContext to Activity, so the
                        // adapter needs an Activity context.
                        TopicUtil.handleTopic(TopicClient.getInstance(), result.getResult().getItems());
                        TopicUtil.handleTopicResult(event);
                        TopicResultActivity.startAction(event, (Activity) mContext, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setEnabled(true);
                        ProgressDialogUtil.getInstance().stopLoad();
                    }

                    @Override
                    public void onComplete() {
                        view.setEnabled(true);
                        ProgressDialogUtil.getInstance().stopLoad();
                    }
                });
    }




    /**
     * 测评类型对应的做题模式
     */
    public int getMode() {
        // Maps the three known labels to 10, 11 and 12; any other label falls through to 13.
        int mode;
        //首次测评:10  全真测评:11  阶段测评:12
        switch (mParam1) {
            case "首次测评":
                mode = 10;
                break;
            case "全真测评":
                mode = 11;
                break;
            case "阶段测评":
                mode = 12;
                break;
            default:
                mode = 13;
                break;
        }
        return mode;
    }


}
