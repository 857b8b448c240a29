/*
 * Shows each practice or exam record as a row with its item count, right answers, score and time,
 * plus two buttons. The first button either opens the paper detail screen or starts a fresh
 * chapter practice for the record. The second button loads the record's statistics from the server
 * and opens the result screen. Both paths first write their settings into the shared TopicClient
 * instance, so the screens they start see whatever values were set last. The statistics request
 * disables the tapped button until it ends.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.event.TopicResultEvent;
import com.drarovik.main.chaosw.mvp.View.activity.PaperDetailActivity;
import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.mvp.model.Learning;
import com.drarovik.main.chaosw.mvp.model.TopicResultBean;
import com.drarovik.main.chaosw.net.HttpClient;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.topic.TopicResultActivity;
import com.drarovik.main.chaosw.topic.TopicUtil;
import com.drarovik.main.chaosw.util.ObjectUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * 做题记录适配器
 */
public class QuestionRecordAdapter extends BaseCommonAdapter<Learning.TikuBean> {


    /**
     * The caller chooses the row layout, so that layout must contain every view id used in
     * convert.
     */
    public QuestionRecordAdapter(Context context, int layoutId, List<Learning.TikuBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Learning.TikuBean data, int position) {
        holder.setText(R.id.tv_title_ite1, data.getName());
        // Numbers are joined into fixed labels, e.g. item_num 20 gives "共20题" and right_num 17
        // gives "做对：17题".
        holder.setText(R.id.tv_total_ite1, "共" + data.getItem_num() + "题");
        holder.setText(R.id.tv_right_ite1, "做对：" + data.getRight_num() + "题");
        holder.setText(R.id.tv_score_ite1, "得分：" + data.getScore() + "分");
        holder.setText(R.id.tv_time_ite1, "时间：" + data.getCreate_time());
        // One button serves both kinds of record: papers get the retest label and other records
        // the practice label, matching the two branches of its listener.
        holder.setText(R.id.bt1_ite1, data.isPaper() ? "重测" : "练习");

        holder.getView(R.id.bt1_ite1).setOnClickListener(v -> {
            // isPaper is read again from the bound item when the button is tapped, so the action
            // always matches the label shown.
            if (data.isPaper()) {
                // Only name, id, type and mode are set here; every other client field keeps the
                // value an earlier screen left in it.
                TopicClient.getInstance()
                        .setCnName(data.getName())
                        .setCnID(data.getId() + "")
                        .setRealType(data.getType())
                        .setMode(data.getType());

                PaperDetailActivity.startAction(data.getId() + "", mContext);
            } else {
                // The chapter list request is keyed only by the record's id.
                HashMap<String, Object> pam = new HashMap<>();
                pam.put("id", data.getId());
                // Clears the stored topic and the one behind it, then points the client at the
                // chapter list and submit endpoints in practice mode, starting from index 0 with
                // the record's type and record id.
                TopicClient.getInstance().setmTopic(null).setBehindTopic(null).setIsUnified(0)
                        .setCurrentIndex(0)
                        .setCnID(String.valueOf(data.getId()))
                        .setCnName(data.getName())
                        .setUrl("chapter/get_list")
                        .setPam(pam)
                        .setSubmit_url("chapter/submit")
                        .setMode(0)
                        .setPracticeMode(true)
                        .setContinue(true)
                        .setTimer(0)
                        .setOldShowAnswer(false)
                        .setRord(false)
                        .setLocation(true)
                        .setDialog(true)
                        .setSubjectId(null)
                        .setRealType(data.getType())
                        .setRecordId(String.valueOf(data.getRecord_id()));
                //进入
                Intent intent = new Intent(mContext, TopicActivity.class);
                mContext.startActivity(intent);
            }
        });
        // Sets up a unified review with isUnified 1 and no url, params or submit url, because the
        // questions are handed over later from the statistics response in handleRecordResult.
        holder.getView(R.id.bt2_ite1).setOnClickListener(v -> {
            TopicClient.getInstance().setIsUnified(1)
                    .setCurrentIndex(0)
                    .setCnID(data.getId() + "")
                    .setCnName(data.getName())
                    .setUrl(null)
                    .setPam(null)
                    .setSubmit_url(null)
                    .setMode(data.getType())
                    .setPracticeMode(true)
                    .setContinue(true)
                    .setTimer(0)
                    .setRord(false)
                    .setLocation(false)
                    .setDialog(false)
                    .setSubjectId(null)
                    .setRealType(data.getType())
                    .setRecordId(String.valueOf(data.getRecord_id()));
            // The client must be set up before this call, because the response handler only
            // changes practice mode on it.
            getRecordStatistics(data, v);
        });
    }


    /**
     * 获取记录统计,跳转统计页面
     * 统一的练习
     */
    private void getRecordStatistics(Learning.TikuBean data, View view) {
        // Stays disabled until onError or onComplete runs, so repeated taps cannot start a second
        // request.
        view.setEnabled(false);
        // The record kind picks the first argument, "paper" or "knowledge", and record_id names
        // the record. The request runs on the io scheduler and results arrive on the main thread,
        // where an activity can be started.
        HttpClient.getRxRestService().getRecordStatistics(data.isPaper() ? "paper" : "knowledge", data.getRecord_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TopicResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<TopicResultBean> topicResultBean) {

                        handleRecordResult(topicResultBean);
                    }

                    public void handleRecordResult(HttpResult<TopicResultBean> result) {
                        // A failed result, or one without items, stops here without navigating;
                        // onComplete still re-enables the button.
                        if (!result.isSuccess() || ObjectUtil.isNullOrEmpty(result.getResult().getItems())) {
                            return;
                        }
                        TopicResultBean resultBean = result.getResult();
                        TopicResultEvent event = new TopicResultEvent();
                        // Total is errors plus right answers, e.g. 3 wrong and 17 right give 20;
                        // status is always 1 here.
                        event.setError(resultBean.getComplete().getError_num())
                                .setUser_time(resultBean.getComplete().getTime())
                                .setTotal(resultBean.getComplete().getError_num() + resultBean.getComplete().getRight_num())
                                .setUser_score(resultBean.getComplete().getU_score())
                                .setScore(resultBean.getComplete().getScore())
                                .setStatus(1)
                                .setInfo(result.getResult().getInfo())
                                .setCourses(result.getResult().getRecommend())
                                .setSiteBeans(result.getResult().getSite())
                                .setIs_paper(data.isPaper());
                        // A recorded time of zero or less turns practice mode on, e.g. time 0
                        // gives true and time 95 gives false.
                        TopicClient.getInstance().setPracticeMode(event.getUser_time() <= 0);
                        // The items go to the client before the event is handled, and the result
                        // screen starts last.
                        TopicUtil.handleTopic(TopicClient.getInstance(), result.getResult().getItems());
                        TopicUtil.handleTopicResult(event);
                        // mContext is cast to Activity, so the adapter must be built with an
                        // Activity context or this throws ClassCastException.
                        TopicResultActivity.startAction(event, (Activity) mContext, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the button is re-enabled and nothing is shown to the user.
                        view .setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        view.setEnabled(true);
                    }
                });
    }


}
