/*
 * Shows exam and practice records and supports a delete mode with per-row checkboxes. Each row
 * shows counts, a score for papers or a completion percentage otherwise, and two actions. One
 * action configures TopicClient, fetches the record's statistics over the network and opens the
 * result screen. The other reopens the paper detail screen or resumes the chapter in
 * TopicActivity. Callers switch delete mode with reset, select rows with allCheck or taps, read or
 * remove checked rows through getCheck and del, and learn through onAllCheckListener whether every
 * row is checked.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.event.TopicResultEvent;
import com.drarovik.main.chaosw.mvp.View.activity.PaperDetailActivity;
import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.mvp.model.TopicRecordBean;
import com.drarovik.main.chaosw.mvp.model.TopicResultBean;
import com.drarovik.main.chaosw.net.HttpClient;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.topic.TopicResultActivity;
import com.drarovik.main.chaosw.topic.TopicUtil;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.NoDoubleClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 考试记录
 */
public class TopicRecordAdapter extends BaseCommonAdapter<TopicRecordBean> {
    /**
     * Called after each tap toggle in delete mode; it may be null.
     */
    private onAllCheckListener mOnAllCheckListener;
    /**
     * Delete mode flag; while it is false, checkboxes are hidden and taps leave checks unchanged.
     */
    private boolean del = false;

    public TopicRecordAdapter(Context context) {
        super(context, R.layout.topic_record_item, new ArrayList<>());
    }

    public TopicRecordAdapter(Context context, List<TopicRecordBean> list) {
        super(context, R.layout.topic_record_item, list);
    }

    @Override
    protected void convert(ViewHolder holder, TopicRecordBean data, int position) {
        holder.setVisible(R.id.iv_check, del);
        // Check state lives on the bean, so a recycled view shows the right state after each
        // rebind.
        holder.setChecked(R.id.iv_check, data.is_check());

        holder.setText(R.id.tv_name, data.getName());

        holder.setText(R.id.tv_num, "总题数:" + data.getItem_num());
        holder.setText(R.id.tv_correct_num, "对题数:" + data.getRight_num());
        // is_paper picks the row style: papers show the score and a retest label, and chapters
        // show progress computed by TopicUtil.getPercent from done and total counts, with a
        // practice label.
        if (data.is_paper()) {
            holder.setText(R.id.tv_progress_score, "分数:" + data.getScore());
        } else {
            holder.setText(R.id.tv_progress_score, "进度:" + TopicUtil.getPercent(data.getDone_num(), data.getItem_num()));
        }
        holder.setText(R.id.tv_time, data.getCreate_time());
        Button button = holder.getView(R.id.btn_topic);
        button.setText(data.is_paper() ? "重测" : "练习");

        // NoDoubleClickListener filters rapid repeat taps here because this path starts a network
        // request.
        holder.setOnClickListener(R.id.btn_check_parse, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sets up the shared TopicClient to review this record: unified mode, index 0, no
                // fetch or submit URL, no timer or dialog, and the record id as a string. The
                // question list itself is filled later from the statistics response.
                TopicClient
                        .getInstance()
                        .setmTopic(null)
                        .setIsUnified(1)
                        .setCurrentIndex(0)
                        .setCnID(data.getId() + "")
                        .setCnName(data.getName())
                        .setUrl(null)
                        .setPam(null)
                        .setSubmit_url(null)
                        .setMode(data.getType())
                        .setPracticeMode(true)
                        .setContinue(true)
                        .setTimer(0L)
                        .setRord(false)
                        .setLocation(false)
                        .setDialog(false)
                        .setSubjectId(null)
                        .setRealType(data.getType())
                        .setRecordId(data.getRecord_id() + "");

                // The button is passed along so it can stay disabled while the request runs.
                getRecordStatistics(data, v);
            }
        });
        holder.setOnClickListener(R.id.btn_topic, v -> {
            if (data.is_paper()) {
                //试卷直接测试
                TopicClient.getInstance().setmTopic(null).setCnName(data.getName()).setCnID(data.getId() + "").setRealType(data.getType()).setMode(data.getType());
                PaperDetailActivity.startAction(data.getId() + "", mContext);
            } else {
                //章节跳转过去继续
                HashMap<String, Object> pam = new HashMap<>();
                pam.put("id", data.getId());
                // A completed chapter sends isRedo=1 and clears the record id so the session
                // starts fresh, while an unfinished one keeps its record id and resumes.
                if (data.isComplete())//是否做过
                    pam.put("isRedo", 1);
                // Chapter sessions are non-unified: they fetch from chapter/get_list with the
                // params above, submit to chapter/submit, and have location and dialog enabled.
                TopicClient
                        .getInstance()
                        .setmTopic(null)
                        .setIsUnified(0)
                        .setCurrentIndex(0)
                        .setCnID(data.getId() + "")
                        .setCnName(data.getName())
                        .setUrl("chapter/get_list")
                        .setPam(pam)
                        .setSubmit_url("chapter/submit")
                        .setMode(0)
                        .setPracticeMode(true)
                        .setContinue(true)
                        .setTimer(0L)
                        .setOldShowAnswer(false)
                        .setRord(false)
                        .setLocation(true)
                        .setDialog(true)
                        .setSubjectId(null)
                        .setRealType(data.getType())
                        .setRecordId(data.isComplete() ? null : data.getRecord_id() + "");
                mContext.startActivity(new Intent(mContext, TopicActivity.class));
            }

        });
        // Both the row and its checkbox route to toggle, which does nothing outside delete mode.
        holder.itemView.setOnClickListener(v -> toggle(data, holder));
        holder.setOnClickListener(R.id.iv_check, v -> toggle(data, holder));
    }

    /**
     * Flips one bean's check and updates only that row's view instead of refreshing the list, then
     * reports whether every row is now checked.
     */
    private void toggle(TopicRecordBean data, ViewHolder holder) {
        if (del) {
            data.setcheck(!data.is_check());
            holder.setChecked(R.id.iv_check, data.is_check());
            if (mOnAllCheckListener != null)
                mOnAllCheckListener.isAllCheck(isAllCheck());
        }
    }

    /**
     * Returns true for an empty list, since no row is unchecked.
     */
    private boolean isAllCheck() {
        for (int i = 0; i < getAll().size(); i++) {
            if (!get(i).is_check())
                return false;
        }
        return true;
    }


    /**
     * Entering delete mode keeps existing checks, and leaving it clears every check; either way
     * the whole list redraws so the checkboxes show or hide.
     */
    public void reset(boolean del) {
        this.del = del;
        if (!this.del) {
            for (int i = 0; i < getAll().size(); i++) {
                get(i).setcheck(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets every row to the same state; unlike toggle, it does not call the all-check listener.
     */
    public void allCheck(boolean check) {
        for (int i = 0; i < getAll().size(); i++) {
            get(i).setcheck(check);
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing outside delete mode. Checked rows are gathered first and removed in one call so
     * the scan's indexes are not shifted mid-loop, and the listener is not called.
     */
    public void del() {
        if (del) {
            List<TopicRecordBean> delList = new ArrayList<>();
            for (int i = 0; i < getAll().size(); i++) {
                if (getAll().get(i).is_check())
                    delList.add(getAll().get(i));
            }
            getAll().removeAll(delList);
            notifyDataSetChanged();
        }
    }

    /**
     * Stops at the first checked row and returns false for an empty list; it does not look at the
     * delete-mode flag.
     */
    public boolean hasCheckDel() {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).is_check())
                return true;
        }
        return false;
    }

    /**
     * Returns a new list of the checked rows in display order, built fresh on each call.
     */
    public List<TopicRecordBean> getCheck() {
        List<TopicRecordBean> list = new ArrayList<>();
        for (int i = 0; i < getAll().size(); i++) {
            if (getAll().get(i).is_check())
                list.add(getAll().get(i));
        }
        return list;
    }

    public interface onAllCheckListener {
        void isAllCheck(boolean ok);
    }

    public void setOnAllCheckListener(onAllCheckListener onAllCheckListener) {
        mOnAllCheckListener = onAllCheckListener;
    }


    /**
     * The tapped view stays disabled until the request completes or fails, and the path segment is
     * "paper" or "knowledge" depending on is_paper.
     */
    private void getRecordStatistics(TopicRecordBean rec, View v) {
        v.setEnabled(false);
        HttpClient.getRxRestService()
                .getRecordStatistics(rec.is_paper() ? "paper" : "knowledge", rec.getRecord_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TopicResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<TopicResultBean> result) {
                        // handleResult acts only on a success with a non-empty item list;
                        // otherwise the tap ends quietly once the button is re-enabled.
                        handleResult(rec, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils.e("onError: 获取历史数据失败");
                        v.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        v.setEnabled(true);
                    }
                });

    }

    private void handleResult(TopicRecordBean rec, HttpResult<TopicResultBean> result) {
        if (result.isSuccess() && !ObjectUtil.isNullOrEmpty(result.getResult().getItems())) {
            TopicResultBean bean = result.getResult();
            TopicResultEvent resultEvent = new TopicResultEvent();
            resultEvent
                    .setError(bean.getComplete().getError_num())
                    .setUser_time(bean.getComplete().getTime())
                    .setTotal(bean.getComplete().getError_num() + bean.getComplete().getRight_num())
                    .setUser_score(bean.getComplete().getU_score())
                    .setScore(bean.getComplete().getScore())
                    .setStatus(1)
                    .setInfo(result.getResult().getInfo())
                    .setCourses(result.getResult().getRecommend())
                    .setSiteBeans(result.getResult().getSite())
                    .setIs_paper(rec.is_paper());
            // A recorded time of zero or less puts the session in practice mode rather than timed
            // mode.
            TopicClient.getInstance().setPracticeMode(resultEvent.getUser_time() <= 0);
            TopicUtil.handleTopic(TopicClient.getInstance(), result.getResult().getItems());
            TopicUtil.handleTopicResult(resultEvent);
            // mContext is cast to Activity here, so this adapter must be created with an Activity
            // context for the result screen to start.
            TopicResultActivity.startAction(resultEvent, (Activity) mContext, false);
        }
    }
}
