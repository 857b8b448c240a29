/*
 * Builds the learning page: a grid of entry rows that open other screens, and two short lists of
 * course and question records, all inside a pull-to-refresh layout. The lists share the
 * presenter's couserrecord and questionRecord collections, so the presenter fills them and then
 * calls back through refreshAdapter. When the page is first shown, lazyLoad starts a refresh,
 * onRefresh passes the presenter to CustomActionController.learningRequest, and results arrive
 * through refreshAdapter, setEmptyVisibility, setIvLog and successful. Tapping a course record
 * asks the presenter for a pay URL.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.custom.CustomActionController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.Presenter.LearningPresenter;
import com.drarovik.main.chaosw.mvp.View.activity.ClassRecordcActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MeasurementActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyCourseActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyNotesActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyQuestionBankActivity;
import com.drarovik.main.chaosw.mvp.View.activity.SubmitActivity;
import com.drarovik.main.chaosw.mvp.View.activity.TopicListActivity;
import com.drarovik.main.chaosw.mvp.View.activity.TopicRecordActivity;
import com.drarovik.main.chaosw.mvp.View.activity.WrongRecordActivity;
import com.drarovik.main.chaosw.mvp.View.adapter.CouserRecordAdapter;
import com.drarovik.main.chaosw.mvp.View.adapter.QuestionRecordAdapter;
import com.drarovik.main.chaosw.mvp.View.iview.ILearningView;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class LearningFragment extends MvpFragment<LearningPresenter> implements ILearningView, OnRefreshListener {

    /**
     * Both adapters are built in inIntRecyclerViewAdapter and are null before initView runs.
     */
    CouserRecordAdapter courseRecordAdapter;
    QuestionRecordAdapter questionRecordAdapter;
    @BindView(R.id.mb)
    MyActionBar mb;

    @BindView(R.id.ll_my_course)
    LinearLayout llMyCourse;
    @BindView(R.id.ll_offline_course)
    LinearLayout llOfflineCourse;
    @BindView(R.id.ll_learning_record)
    LinearLayout llLearningRecord;
    @BindView(R.id.ll_my_notes)
    LinearLayout llMyNotes;
    @BindView(R.id.ll_clas_record)
    LinearLayout llClasRecord;

    @BindView(R.id.ll_my_question)
    LinearLayout llMyQuestion;
    @BindView(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @BindView(R.id.ll_wrong_topic)
    LinearLayout llWrongTopic;
    @BindView(R.id.ll_solve_problem)
    LinearLayout llSolveProblem;

    @BindView(R.id.ll_measurement)
    LinearLayout llMeasurement;

    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.bt_course)
    Button btCourse;

    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;
    @BindView(R.id.bt_question)
    Button btQuestion;

    @BindView(R.id.sr)
    SmartRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.ll_empty1)
    RelativeLayout ll_empty1;
    @BindView(R.id.ll_empty2)
    RelativeLayout ll_empty2;
    /**
     * This field is bound to R.id.ll_normal, while its partner ll_norma2 uses R.id.ll_norma2.
     */
    @BindView(R.id.ll_normal)
    LinearLayout ll_norma1;
    @BindView(R.id.ll_norma2)
    LinearLayout ll_norma2;
    @BindView(R.id.iv_log)
    ImageView iv_log;


    @Override
    protected LearningPresenter createPresenter() {
        return new LearningPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_learning;
    }

    /**
     * Loading starts through the refresh layout, so the header animation and onRefresh follow the
     * same path as a manual pull.
     */
    @Override
    protected void lazyLoad() {
        mSwipeRefreshLayout.autoRefresh();
    }


    /**
     * The adapters must exist before intEvent, which adds the click listener to
     * courseRecordAdapter.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {


        inIntRecyclerViewAdapter();
        intEvent();

    }

    private void intEvent() {
        // A tapped course record goes to the presenter, which looks up a pay URL for it.
        courseRecordAdapter.setOnItemClickListener(record -> mvpPresenter.getPayUrl(record));
    }

    private void inIntRecyclerViewAdapter() {

        // Only pull-down refresh is wired; load-more is turned off, so this fragment never gets a
        // load-more callback.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnableLoadMore(false);

        MyLinearLayoutManager courseManager = new MyLinearLayoutManager(mActivity);
        MyLinearLayoutManager questionManager = new MyLinearLayoutManager(mActivity);
        // Both lists have scrolling turned off through
        // MyLinearLayoutManager.setScrollEnabled(false).
        courseManager.setScrollEnabled(false);
        questionManager.setScrollEnabled(false);
        rvCourse.setLayoutManager(courseManager);
        rvQuestion.setLayoutManager(questionManager);

        // The adapters hold the presenter's own lists, so presenter updates show up after
        // notifyDataSetChanged.
        courseRecordAdapter = new CouserRecordAdapter(getContext(), R.layout.couse_iten4, mvpPresenter.couserrecord);
        questionRecordAdapter = new QuestionRecordAdapter(getContext(), R.layout.question_iten1, mvpPresenter.questionRecord);
        rvCourse.setAdapter(courseRecordAdapter);
        rvQuestion.setAdapter(questionRecordAdapter);


    }


    @OnClick({R.id.ll_my_course, R.id.ll_offline_course, R.id.ll_learning_record, R.id.ll_my_notes, R.id.ll_clas_record, R.id.ll_my_question, R.id.ll_my_collection, R.id.ll_wrong_topic, R.id.ll_solve_problem, R.id.ll_measurement, R.id.bt_course, R.id.bt_question})
    public void onClick(View view) {

        // Cases with no break between them share a target: the course row and its button both open
        // MyCourseActivity, and the question row and its button both open MyQuestionBankActivity.
        switch (view.getId()) {
            case R.id.ll_my_course:
            case R.id.bt_course:
                startActivity(mActivity, MyCourseActivity.class);
                break;
            case R.id.ll_offline_course:
                startActivity(mActivity, OfflineCourseFragment.class);
                break;
            case R.id.ll_learning_record:
                startActivity(mActivity, SubmitActivity.class);
                break;
            case R.id.ll_my_notes:
                startActivity(mActivity, MyNotesActivity.class);
                break;
            case R.id.ll_clas_record:
                startActivity(mActivity, ClassRecordcActivity.class);
                break;
            case R.id.ll_my_question:
            case R.id.bt_question:
                startActivity(mActivity, MyQuestionBankActivity.class);
                break;
            case R.id.ll_my_collection:
                TopicListActivity.startAction(mActivity, 5);
                break;
            case R.id.ll_wrong_topic:
                startActivity(mActivity, WrongRecordActivity.class);
                break;
            case R.id.ll_solve_problem:
                startActivity(mActivity, TopicRecordActivity.class);
                break;
            // UserDaoHelper.isFirstEvaluation() returning true sends MeasurementActivity.OTHER;
            // false sends MeasurementActivity.FIRST.
            case R.id.ll_measurement:
                //判断是否是第一次进行水平测评
                MeasurementActivity.startAction(mActivity, UserDaoHelper.isFirstEvaluation() ? MeasurementActivity.OTHER : MeasurementActivity.FIRST);
                break;
        }
    }

    /**
     * Stops the refresh indicator first, then redraws both lists from the presenter's current
     * data.
     */
    @Override
    public void refreshAdapter() {
        mSwipeRefreshLayout.finishRefresh();
        courseRecordAdapter.notifyDataSetChanged();
        questionRecordAdapter.notifyDataSetChanged();

    }

    /**
     * The object must be a String; any other type throws ClassCastException at this cast.
     */
    @Override
    public void successful(Object object) {
        AppToast.showToast((String) object);
    }

    /**
     * The request logic lives in CustomActionController, which receives the presenter rather than
     * this fragment.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        CustomActionController.learningRequest(mvpPresenter);
    }

    /**
     * 设置空布局与正常布局的可见性
     *
     * @param visibilityEmpty1
     * @param visibilityEmpty2
     * @param visibilityNormal1
     * @param visibilityNormal2
     */
    @Override
    public void setEmptyVisibility(int visibilityEmpty1, int visibilityEmpty2, int visibilityNormal1, int visibilityNormal2) {
        // Each argument is a View visibility constant applied in order to the two empty layouts
        // and the two normal layouts, so the presenter can show an empty placeholder for one list
        // and content for the other.
        ll_empty1.setVisibility(visibilityEmpty1);
        ll_empty2.setVisibility(visibilityEmpty2);
        ll_norma1.setVisibility(visibilityNormal1);
        ll_norma2.setVisibility(visibilityNormal2);

    }

    @Override
    public void setIvLog(String ivLog) {
        LogUtils.d("学习页面log"+ivLog);
        // Glide loads the given string as an image source into iv_log, using this fragment's
        // context.
        Glide.with(getContext()).load(ivLog).into(iv_log);
    }


}
