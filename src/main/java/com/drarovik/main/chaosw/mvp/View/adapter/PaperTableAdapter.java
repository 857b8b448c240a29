/*
 * Binds exam papers into list rows and wires each row's buttons to practice, result review and
 * offline download. The buy flag picks a purchased layout, with score, correct count and either
 * action buttons or a download icon, or an unpurchased one, where free papers get a test button
 * and the rest a lock. A download tap passes a storage permission request, fetches the paper and
 * its topics in parallel, stores them through PaperDaoHelper and adds the paper to localData. A
 * review tap configures the shared TopicClient singleton, fetches the recorded statistics and
 * opens the result screen from the response.
 */
package com.drarovik.main.chaosw.mvp.View.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.allen.library.SuperButton;
import com.blankj.utilcode.util.PermissionUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.db.PaperDaoHelper;
import com.drarovik.main.chaosw.event.TopicResultEvent;
import com.drarovik.main.chaosw.mvp.View.activity.PaperDetailActivity;
import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.mvp.model.PaperBean;
import com.drarovik.main.chaosw.mvp.model.TopicResultBean;
import com.drarovik.main.chaosw.net.Api;
import com.drarovik.main.chaosw.net.HttpClient;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.drarovik.main.chaosw.topic.TopicBean;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.topic.TopicResultActivity;
import com.drarovik.main.chaosw.topic.TopicUtil;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.util.ProgressDialogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaperTableAdapter extends BaseCommonAdapter<PaperBean> {

    /**
     * Chooses between the purchased and unpurchased branches of convert for every row.
     */
    private boolean buy;
    /**
     * Snapshot of locally stored papers, read once in the constructor and afterwards changed only
     * by download results; the download icon and the tap guard both depend on contains checks
     * against it.
     */
    private List<PaperBean> localData;
    /**
     * Passed to TopicClient.setMode when a redo or test button is tapped.
     */
    private int type;
    /**
     * Only read in the purchased branch, so it has no effect when buy is false; a change shows on
     * rows only as they are bound again.
     */
    public boolean download;

    public PaperTableAdapter(Context mContext, boolean buy, List<PaperBean> mDatas, int type) {
        super(mContext, R.layout.paper_item, mDatas);
        this.buy = buy;
        this.type = type;
        // The database query runs here, on the thread that builds the adapter, and is not repeated
        // later.
        this.localData = PaperDaoHelper.getInstance().query();
    }

    @Override
    protected void convert(final ViewHolder holder, final PaperBean paper, int position) {
        if (buy) {
            holder.setText(R.id.tv_name, paper.getName());
            holder.setText(R.id.tv_num, "共" + paper.getNum() + "题");
            holder.setText(R.id.tv_correct_num, "做对" + paper.right_num + "题");
            String scoreHtml = "得分：<font color='#FF0000'>" + paper.getUser_score() + "</font>分";
            TextView tvSection = holder.getView(R.id.tv_section_num);
            tvSection.setText(Html.fromHtml(scoreHtml));
            // In download mode both action buttons are hidden and only the icon is shown.
            if (download) {
                holder.setVisible(R.id.btn_parse, false);
                holder.setVisible(R.id.btn_redo, false);
                holder.setVisible(R.id.iv_download, true);

                // The folder icon marks a paper that is already stored; the other icon invites a
                // download.
                if(localData.contains(paper)){
                    holder.setImageResource(R.id.iv_download, R.drawable.folder);
                }else{
                    holder.setImageResource(R.id.iv_download, R.drawable.xiazai);
                }

            } else {
                holder.setVisible(R.id.btn_redo, true);
                holder.setVisible(R.id.iv_download, false);
                // Without a record id there is no attempt to review, so the parse button is hidden
                // and the redo button is labelled as a first test instead of a retest.
                if (ObjectUtil.isNullOrEmpty(paper.getRecord_id())) {
                    holder.setVisible(R.id.btn_parse, false);
                    SuperButton superButton = holder.getView(R.id.btn_redo);
                    superButton.setText("测试");
                } else {
                    holder.setVisible(R.id.btn_parse, true);
                    SuperButton superButton = holder.getView(R.id.btn_redo);
                    superButton.setText("重测");
                }
            }

            // The listener is attached even when the button is hidden, so the same row view is
            // ready if a later bind shows it.
            holder.setOnClickListener(R.id.btn_parse, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This must run before getRecordStatistics, because the response handler
                    // passes TopicClient.getInstance() to TopicUtil.handleTopic and so relies on
                    // the values set here, including the record id.
                    TopicClient.getInstance().setIsUnified(1).setCurrentIndex(0)
                            .setCnID(paper.getId()).setCnName(paper.getName()).setUrl(null)
                            .setPam(null).setSubmit_url(null).setMode(paper.getType())
                            .setPracticeMode(true).setContinue(true).setTimer(0).setRord(false)
                            .setLocation(false).setDialog(false).setSubjectId(null)
                            .setRealType(paper.getType()).setRecordId(paper.getRecord_id());
                    // The result screen is opened by the response handler.
                    getRecordStatistics(paper, v);
                }

            });

            // Only name, id and the adapter's type are set on TopicClient here; the other settings
            // left by an earlier review stay in place.
            holder.setOnClickListener(R.id.btn_redo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicClient.getInstance().setCnName(paper.getName()).setCnID(paper.getId()).setMode(type);
                    PaperDetailActivity.startAction(paper.getId(), mContext);
                }
            });

            holder.setOnClickListener(R.id.iv_download, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a paper that is already stored does nothing, so each paper is
                    // downloaded at most once per adapter instance unless a failed result removes
                    // it again.
                    if(!localData.contains(paper)){
                        judgeWritePermission(paper,v);
                    }
                }
            });

        } else {
            // Unpurchased rows show no correct count and never show the parse button.
            holder.setText(R.id.tv_name, paper.getName());
            holder.setText(R.id.tv_num, "共" + paper.getNum() + "题");
            holder.setVisible(R.id.tv_correct_num, false);

            String scoreHtml = "得分：<font color='#FF0000'>" + paper.getUser_score() + "</font>分";
            TextView tvSection = holder.getView(R.id.tv_section_num);
            tvSection.setText(Html.fromHtml(scoreHtml));

            holder.setVisible(R.id.btn_parse, false);
            // Free papers can be tested directly; the others show a lock icon whose tap only tells
            // the user to buy first.
            if (paper.getFree()) {
                holder.setVisible(R.id.btn_redo, true);
                holder.setVisible(R.id.iv_download, false);
                SuperButton superButton = holder.getView(R.id.btn_redo);
                superButton.setText("测试");
            } else {
                holder.setVisible(R.id.btn_redo, false);
                holder.setVisible(R.id.iv_download, true);
                ImageView imageView = holder.getView(R.id.iv_download);
                imageView.setImageResource(R.drawable.suo);
            }

            holder.setOnClickListener(R.id.btn_redo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the purchased redo button, this one also sets the real type from the
                    // paper.
                    TopicClient.getInstance().setCnName(paper.getName()).setCnID(paper.getId()).setMode(type).setRealType(paper.getType());
                    PaperDetailActivity.startAction(paper.getId(), mContext);
                }
            });

            holder.setOnClickListener(R.id.iv_download, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppToast.showToast("请先购买");
                }
            });
        }
    }

    /**
     * Starts the download only after WRITE_EXTERNAL_STORAGE is granted; on denial nothing is
     * fetched.
     */
    private void judgeWritePermission(final PaperBean paper, final View view) {
        PermissionUtils.permission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                download(paper,view);
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                // Both checks can fire in one callback; a permanent denial also sends the user to
                // the app's settings page, since the system dialog will not appear again.
                if (deniedForever.size() > 0) {
                    AppToast.showToast("您永久拒绝手机存储权限，请您手动开启该权限");
                    PermissionUtils.launchAppDetailsSettings();
                }
                if (denied.size() > 0) {
                    AppToast.showToast("拒绝该权限将无法使用该功能");
                }
            }
        }).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                // Answering the rationale with again(true) repeats the request instead of dropping
                // it.
                shouldRequest.again(true);
            }
        }).request();
    }

    @SuppressLint("CheckResult")
    private void download(final PaperBean paper, final View view) {
        // The icon stays disabled while the request runs so repeated taps cannot start a second
        // download; onError and onComplete re-enable it.
        view.setEnabled(false);
        Api mRxRestService = HttpClient.getRxRestService();
        // The topic request takes the paper id under the key paperId.
        Map<String, Object> parameter = new HashMap<String, Object>();
        parameter.put("paperId", paper.getId());

        // Fetch the paper details and its topics together, then store them locally
        Observable.zip(mRxRestService.getPaperDetail(paper.getId()), mRxRestService.getTopic("paper/getInfo", parameter), new BiFunction<HttpResult<PaperBean>, HttpResult<List<TopicBean>>, Boolean>() {
            @Override
            public Boolean apply(HttpResult<PaperBean> paperBeanHttpResult, HttpResult<List<TopicBean>> listHttpResult) throws Exception {
                // The stored bean takes its id from the row, whatever id the detail response
                // carries.
                PaperBean paperBean = paperBeanHttpResult.getResult();
                paperBean.setId(paper.getId());
                // get(0) needs at least one topic; an empty list throws inside apply, and RxJava
                // then calls onError instead of onNext.
                listHttpResult.getResult().get(0).setRecord_id("0");
                paperBean.setTopics(listHttpResult.getResult());
                // The boolean returned by the database add becomes the single value passed to
                // onNext.
                return PaperDaoHelper.getInstance().add(paperBean, false);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver() {
            @Override
            public void onNext(Object stored) {
                onDownloadResult((Boolean) stored);
            }

            // On success the paper joins localData and the tapped view, which is always the
            // download ImageView, switches to the folder icon; on failure the paper is removed and
            // a failure toast is shown.
            public void onDownloadResult(Boolean stored) {
                if (stored) {
                    localData.add(paper);
                    ((ImageView)view).setImageResource(R.drawable.folder);
                } else {
                    localData.remove(paper);
                    AppToast.showToast("下载失败！");
                }
            }

            @Override
            protected void onStart() {
                // DisposableObserver calls onStart when subscribed, so the progress dialog shows
                // before either request returns.
                super.onStart();
                //请求开始
                ProgressDialogUtil.getInstance().startLoad(mContext, "");

            }

            @Override
            public void onError(Throwable t) {
                AppToast.showToast("下载失败！");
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
     * The record id must be a numeric string, because Integer.valueOf runs on the tap before the
     * request is sent.
     */
    private void getRecordStatistics(final PaperBean mPaper, final View v) {
        v.setEnabled(false);
        HttpClient.getRxRestService().getRecordStatistics("paper", Integer.valueOf(mPaper.getRecord_id())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object httpResult) {
                handleRecordStatistics((HttpResult) httpResult);
            }

            @Override
            public void onError(Throwable e) {
                // Either terminal event re-enables the button; a failed request shows nothing else
                // to the user.
                v.setEnabled(true);
            }

            @Override
            public void onComplete() {
                v.setEnabled(true);
            }

            public void handleRecordStatistics(HttpResult<TopicResultBean> httpResult) {
                // The result screen opens only for a successful response with a non-empty item
                // list; otherwise the tap ends silently.
                if (httpResult.isSuccess()) {
                    if (!ObjectUtil.isNullOrEmpty(httpResult.getResult().getItems())) {
                        TopicResultBean resultBean = httpResult.getResult();
                        TopicResultEvent topicResultEvent = new TopicResultEvent();
                        topicResultEvent.setError(resultBean.getComplete().getError_num())
                                .setUser_time(resultBean.getComplete().getTime())
                                .setTotal(resultBean.getComplete().getError_num() + resultBean.getComplete().getRight_num())
                                .setUser_score(resultBean.getComplete().getU_score())
                                .setScore(resultBean.getComplete().getScore())
                                .setStatus(1).setInfo(httpResult.getResult().getInfo()).setCourses(httpResult.getResult().getRecommend())
                                .setSiteBeans(httpResult.getResult().getSite()).setIs_paper(true);
                        // A recorded time of zero or less marks practice mode; for example a time
                        // of 0 sets practice mode to true.
                        TopicClient.getInstance().setPracticeMode(topicResultEvent.getUser_time() <= 0);
                        // Topics are loaded into TopicClient and the result event is handled
                        // before the screen starts, so the screen finds them in place.
                        TopicUtil.handleTopic(TopicClient.getInstance(), httpResult.getResult().getItems());
                        TopicUtil.handleTopicResult(topicResultEvent);
                        // mContext is cast to Activity, so the adapter has to be built with an
                        // Activity context.
                        TopicResultActivity.startAction(topicResultEvent, (Activity) mContext, false);
                    }
                }
            }
        });
    }
}
