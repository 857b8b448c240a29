/*
 * Lets the user pick an exam, then one of its subjects, and start an assessment in the chosen
 * mode. initView reads the launch type, sets up the FIRST or OTHER layout and builds one spinner
 * shared by the exam and subject fields, then asks the presenter for data if a user is logged in.
 * Exam choices come from the presenter's exams list; choosing an exam puts its children into the
 * presenter's subjects list, which the subject field then offers. The start buttons fill the
 * shared TopicClient singleton and then open the question screen.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.SizeUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseSpinnerAdapter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.Presenter.MeasurementPresenter;
import com.drarovik.main.chaosw.mvp.View.iview.IMeasurement;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.Dialog.CommonDialog;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.NewCustomSpinner;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen for choosing an exam and subject before an assessment starts. type (FIRST or OTHER)
 * decides which buttons and right-hand action appear.
 */
public class MeasurementActivity extends MvpActivity<MeasurementPresenter> implements IMeasurement {
    public static final int FIRST = 1;//首次测评
    public static final int OTHER = 2;//其他测评
    @BindView(R.id.tv_exam)
    SuperTextView tvExam;
    @BindView(R.id.tv_subject)
    SuperTextView tvSubject;
    @BindView(R.id.action_bar)
    MyActionBar actionBar;
    @BindView(R.id.tv_back_right)
    Button tvActionRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_first)
    Button btnFirst;
    @BindView(R.id.btn_qz_evaluation)
    Button btnPractice;
    @BindView(R.id.btn_jd_evaluation)
    Button btnExam;
    @BindView(R.id.ll_other)
    LinearLayout llOther;

    /**
     * A single adapter and spinner serve both the exam and the subject field; the list shown is
     * swapped on each tap.
     */
    private BaseSpinnerAdapter spinnerAdapter;
    private NewCustomSpinner spinner;
    /**
     * Either FIRST or OTHER; it defaults to OTHER when the intent carries no "type" extra.
     */
    private int type;
    /**
     * Null until an exam is picked; the subject field will not open while this is null or empty.
     */
    private String examId;
    /**
     * Cleared to an empty string whenever a different exam is picked, so a subject from the old
     * exam cannot be used to start a test.
     */
    private String subjectId;

    @OnClick({R.id.tv_exam,R.id.tv_subject,R.id.btn_first,R.id.btn_qz_evaluation,R.id.btn_jd_evaluation,R.id.iv_back_left,R.id.tv_back_right})
    public void onClick(View view) {
        Map<String,Object>map;
        switch (view.getId()) {
            case R.id.iv_back_left:
                finish();
                break;
            case R.id.tv_exam:
                if (!ObjectUtil.isNullOrEmpty(getMvpPresenter().exams)){
                    spinner.replaceAll(getMvpPresenter().exams);
                    // The popup is capped at 150dp high when the adapter holds more than five
                    // items; otherwise it wraps its content.
                    spinner.show(view,view.getWidth(),spinnerAdapter.getSize()>5?SizeUtils.dp2px(150):ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            case R.id.tv_subject:
                // Subjects are only meaningful once an exam is chosen, because the presenter's
                // subjects list is filled from that exam's children.
                if (!ObjectUtil.isNullOrEmpty(examId)){
                    spinner.replaceAll(getMvpPresenter().subjects);
                    spinner.show(view,view.getWidth(),spinnerAdapter.getSize()>5?SizeUtils.dp2px(150):ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            case R.id.tv_back_right:
                // The right-hand action depends on the launch type: FIRST gives up the assessment
                // through the presenter, and alterEvaluationResult then leaves the screen; OTHER
                // opens the history screen.
                if (type == FIRST){
                    getMvpPresenter().alterEvaluation();
                }else {
                    ReviewHistoryActivity.startAction(mContext);
                }
                break;
            case R.id.btn_first:
            // Both buttons share this path and differ only in the mode value: 10 for btn_first and
            // 11 for btn_qz_evaluation.
            case R.id.btn_qz_evaluation:
                if (ObjectUtil.isNullOrEmpty(subjectId)){
                    AppToast.showToast("请先选择要测评的科目");
                    return;
                }
                map = new HashMap<>();
                map.put("id",subjectId);
                // TopicClient is one shared instance, so every field is set here, including nulls
                // and zeros, to overwrite values left by an earlier session before TopicActivity
                // opens.
                TopicClient.getInstance().setmTopic(null)
                        .setBehindTopic(null)
                        .setIsUnified(-1)
                        .setCurrentIndex(0)
                        .setCnID(null)
                        .setCnName(null)
                        .setUrl("assess/test")
                        .setPam(map)
                        .setSubmit_url("assess/submit")
                        .setMode(view.getId() == R.id.btn_first ? 10 : 11)
                        .setPracticeMode(false)
                        .setContinue(false)
                        .setTimer(0L)
                        .setOldShowAnswer(false)
                        .setRord(false)
                        .setLocation(true)
                        .setDialog(true)
                        .setSubjectId(subjectId)
                        .setScore(0)
                        .setRealType(0)
                        .setRecordId(null);
                mContext.startActivity(new Intent(mContext,TopicActivity.class));

                break;
            case R.id.btn_jd_evaluation:
                if (ObjectUtil.isNullOrEmpty(subjectId)){
                    AppToast.showToast("请先选择要测评的科目");
                    return;
                }
                // Only the topic, the mode and the practice flag are set here; the subject id is
                // not passed on before PhaseMeasurementActivity opens.
                TopicClient.getInstance().setmTopic(null)
                        .setMode(12)
                        .setPracticeMode(true);
                PhaseMeasurementActivity.startAction(mContext);
                break;
        }

    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside or by going back, so the user
     * must either cancel, which closes this screen, or go to MainActivity with 2 to buy. Either
     * way this activity finishes.
     */
    private void Warning(){
        new CommonDialog.Builder(mContext).setContent("您还未购买相关题库，无法进行智能测评！")
                .setNegativeButton("取消", dialog -> {
                    dialog.dismiss();
                    finish();
                }).setPositiveButton("购买题库", dialog -> {
                    dialog.dismiss();
                    MainActivity.startAction(mContext,2);
                    finish();
                }).setBuildChildListener((dialog, view, position) -> {
            view.findViewById(R.id.dialog_content).setPadding(0, SizeUtils.dp2px(60), 0, SizeUtils.dp2px(60));
        }).setCancelableOutSide(false)
                .setCancelable(false)
                .show();
    }

    /**
     * 测评页面启动入口
     * @param context
     * @param type
     */
    public static void startAction(Context context,int type){
        Intent intent = new Intent(context, MeasurementActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_measurement;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The type must be read before initUi, which switches on it. initEvent must create the
        // spinner before any click can reach onClick.
        type = getIntent().getIntExtra("type",OTHER);
        initUi();
        initEvent();
        initData();
    }

    private void initData() {
        // With no logged-in user no request is made, so the exams list keeps whatever the
        // presenter starts with, and tapping the exam field does nothing while it is empty.
        if (UserDaoHelper.isLogin()){
            getMvpPresenter().request();
        }
    }

    private void initUi() {
        switch (type){
            case FIRST:
                actionBar.setTvRight("放弃测评");
                // In FIRST mode the back arrow is hidden, leaving the right-hand "give up" action
                // as the on-screen way out.
                actionBar.setVisibility(R.id.iv_back_left,false);
                tvTitle.setText("首次测评");
                tvDesc.setText(getResources().getString(R.string.first_test_desc));
                llOther.setVisibility(View.GONE);
                btnFirst.setVisibility(View.VISIBLE);
                break;
            case OTHER:
                actionBar.setTvRight("测评历史");
                actionBar.setVisibility(R.id.iv_back_left,true);
                tvTitle.setText("智能测评");
                tvDesc.setText(getResources().getString(R.string.other_test_desc));
                llOther.setVisibility(View.VISIBLE);
                btnFirst.setVisibility(View.GONE);
                break;
        }
    }

    private void initEvent(){
        spinnerAdapter = new BaseSpinnerAdapter(mContext, R.layout.normal_textview);
        spinner = new NewCustomSpinner(mContext, spinnerAdapter);
        spinner.setItemOnClickListener(new NewCustomSpinner.OnItemOnClickListener() {
            @Override
            public <T> void onItemClick(T datas, int position) {
                // The shared spinner reports which view it was shown under, and that decides
                // whether the tap picks an exam or a subject.
                if (spinner.getDependView().getId() == R.id.tv_exam){
                    // Picking the exam that is already selected changes nothing. A different exam
                    // replaces the subject list and resets the subject text and id.
                    if (!((CommonBean)datas).getId().equals(examId)){
                        tvExam.setCenterString(((CommonBean)datas).getName());
                        examId = ((CommonBean)datas).getId();
                        getMvpPresenter().subjects = ((CommonBean)datas).getChildren();
                        tvSubject.setCenterString("请选择");
                        subjectId = "";
                    }
                }else {
                    tvSubject.setCenterString(((CommonBean)datas).getName());
                    subjectId = ((CommonBean)datas).getId();
                }
            }
        });
    }

    @Override
    protected MeasurementPresenter createPresenter() {
        return new MeasurementPresenter(this);
    }

    @Override
    public void refreshAdapter() {
        // An empty or null exam list after loading means there is nothing to assess, so the
        // purchase prompt is shown.
        if (ObjectUtil.isNullOrEmpty(getMvpPresenter().exams)){
            Warning();
        }
    }

    @Override
    public void successful(Object o) {

    }

    @Override
    public void alterEvaluationResult(boolean isSuccess) {
        // Returns to MainActivity with 0 and closes this screen whatever isSuccess holds.
        MainActivity.startAction(mContext,0);
        finish();
    }
}
