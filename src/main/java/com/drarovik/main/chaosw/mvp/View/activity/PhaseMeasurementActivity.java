/*
 * Lets the user pick a subject and tick knowledge sections, then starts an assessment run over the
 * ticked ones. initView builds the section list and the subject popup, then asks the presenter for
 * the subjects; returnEvaluationknowledge fills the popup and preselects the first subject.
 * Choosing a subject, by default or from the popup, sets subject_id, the label and the section
 * list together, so these three describe the same subject. The start button puts the ticked ids
 * and subject_id on the TopicClient singleton and opens TopicActivity.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.adapter.abslistview.ViewHolder;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.SizeUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonLVAdapter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.PhaseMeasurementPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.PhaseMeasurementAdaper;
import com.drarovik.main.chaosw.mvp.View.iview.PhaseMeasurementView;
import com.drarovik.main.chaosw.mvp.model.EvaluationSectionBean;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.CustomSpinner;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:分段测评页面
 */
public class PhaseMeasurementActivity extends MvpActivity<PhaseMeasurementPresenter> implements PhaseMeasurementView {

    @BindView(R.id.sptv_subject)
    SuperTextView sptvSubject;
    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.btn_start)
    SuperButton btnStart;

    /**
     * Created in initAdapter before the first request, so returnEvaluationknowledge can call clear
     * and replaceAll on it without a null check.
     */
    private CustomSpinner spinner;
    private PhaseMeasurementAdaper phaseMeasurementAdaper;
    /**
     * Id of the selected subject as a String, or null when no subjects were returned; sent with
     * the assessment through setSubjectId.
     */
    private String subject_id;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, PhaseMeasurementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_phase_measurement;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Order matters: the adapter and spinner must exist before initData, because the response
        // handler writes into both.
        initAdapter();
        initEvent();

        initData();
    }

    private void initData() {
        getMvpPresenter().getEvaluationknowledge();
    }

    private void initAdapter() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));

        phaseMeasurementAdaper = new PhaseMeasurementAdaper(mContext);
        rvContent.setAdapter(phaseMeasurementAdaper);

        // Items are typed Object, but convert casts each one to EvaluationSectionBean, so only
        // those beans may be put in this spinner.
        spinner = new CustomSpinner(mContext, new BaseCommonLVAdapter<Object>(mContext, R.layout.normal_textview, new ArrayList<Object>()) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                holder.setText(R.id.tv_name, ((EvaluationSectionBean) item).getTitle());
            }
        });

        spinner.setItemOnClickListener(new CustomSpinner.OnItemOnClickListener() {
            // Keeps the label, subject_id and section list in step with the chosen entry;
            // replaceAll discards the previous subject's sections.
            @Override
            public <T> void onItemClick(T item, int position) {
                sptvSubject.setCenterString(((EvaluationSectionBean) item).getTitle());
                subject_id = String.valueOf(((EvaluationSectionBean) item).getSubject_id());
                phaseMeasurementAdaper.replaceAll(((EvaluationSectionBean) item).getKnowledge());
            }
        });
    }

    private void initEvent() {
    }

    @Override
    protected PhaseMeasurementPresenter createPresenter() {
        return new PhaseMeasurementPresenter(this);
    }

    @OnClick({R.id.iv_back_left, R.id.btn_start, R.id.sptv_subject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_left:
                finish();
                break;
            case R.id.btn_start:
                // Nothing starts until at least one section is ticked; otherwise a toast asks the
                // user to choose.
                if (phaseMeasurementAdaper.hasCheck()) {
                    Map<String, Object> map = new HashMap<>();
                    // The ticked ids go under the "ids" key as the request parameters for the
                    // question list.
                    map.put("ids", phaseMeasurementAdaper.getCheckId());
                    // No course or paper id or name is set; display mode 12, no countdown and a
                    // total score of 0 are used, and the current subject_id is passed along.
                    TopicClient.getInstance().setmTopic(null)
                            .setBehindTopic(null)
                            .setIsUnified(-1)
                            .setCurrentIndex(0)//设置起始位置
                            .setCnID(null)//设置课程或者试卷id
                            .setCnName(null)//设置课程或试卷名称
                            .setUrl("assess/knowledge_items")//题目的请求接口
                            .setPam(map)
                            .setSubmit_url("assess/submit")//提交答案的接口
                            .setMode(12)//设置TopicActivity显示类型
                            .setPracticeMode(false)//设置是否是练习模式(传入true:练习模式)
                            .setContinue(false)
                            .setTimer(0)//设置倒计时
                            .setOldShowAnswer(false)
                            .setRord(false)
                            .setLocation(true)
                            .setDialog(true)
                            .setSubjectId(subject_id)
                            .setScore(0)//设置总分
                            .setRealType(0)//设置类型
                            .setRecordId(null);//设置模考记录id

                    // This Intent carries no extras; the TopicClient values set above are what
                    // this screen passes.
                    mContext.startActivity(new Intent(mContext, TopicActivity.class));
                } else {
                    AppToast.showToast("请先选择要测评的章节");
                }
                break;
            case R.id.sptv_subject:
                // The popup is as wide as the label. With more than five entries its height is
                // capped at SizeUtils.dp2px(150.0F); with five or fewer it wraps its content.
                spinner.show(view, view.getWidth(), spinner.size() > 5 ? SizeUtils.dp2px(150.0F) : WindowManager.LayoutParams.WRAP_CONTENT);
                break;
        }
    }

    @Override
    public void returnEvaluationknowledge(List<EvaluationSectionBean> beans) {
        // A popup left open would show stale entries, so it is closed before its list changes.
        if (spinner != null && spinner.isShowing()) spinner.dismiss();

        // Null or empty result: the popup entries, label, subject_id and section list are all
        // reset together.
        if (ObjectUtil.isNullOrEmpty(beans)) {
            spinner.clear();
            subject_id = null;
            sptvSubject.setCenterString("");
            phaseMeasurementAdaper.clear();
        } else {
            // A non-empty result preselects the first entry; for subjects [A, B] the label shows
            // A's title, subject_id becomes A's id and the list shows A's sections.
            spinner.replaceAll(beans);
            subject_id = String.valueOf(beans.get(0).getSubject_id());
            sptvSubject.setCenterString(beans.get(0).getTitle());
            phaseMeasurementAdaper.replaceAll(beans.get(0).getKnowledge());
        }
    }
}
