/*
 * Shows the review list and rating summary for a course inside CourseDetailsActivity, whose
 * SmartRefreshLayout drives the fragment's loading. initView builds a RecyclerView whose adapter
 * reads the presenter's shared list, wraps it with a header holding two rating labels, and hands
 * the course to the presenter. It also registers the fragment as the host's refresh and load-more
 * listener and starts an automatic refresh. Pull-down and pull-up both reach the presenter through
 * request, and the presenter answers through refreshAdapter and the two label setters. The host
 * must be a CourseDetailsActivity; any other activity makes the casts throw ClassCastException.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.mvp.Presenter.EvaluationPresenter;
import com.drarovik.main.chaosw.mvp.View.activity.CourseDetailsActivity;
import com.drarovik.main.chaosw.mvp.View.adapter.CouserEvaluationAdapter;
import com.drarovik.main.chaosw.mvp.View.iview.IEvaluationView;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.mvp.model.GetReview;
import com.drarovik.main.chaosw.widget.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class EvaluationFragment extends MvpFragment<EvaluationPresenter> implements IEvaluationView, OnRefreshLoadMoreListener {
    public static final String EVALUATION = "评价";
    public static final String EVALUATION_DETAILS = "评价详情";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * The RecyclerView observes this wrapper, not the inner adapter, so change notifications must
     * go through it.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private TextView tv_course_high_praise;//课程好评
    private TextView tv_the_teachers_praised;//老师好评
    private View header;
    private String mParam1;
    private String mParam2;
    private View empty;
    private CouserEvaluationAdapter mAdapter;
    /**
     * Set by setDatas, which may run before initView; initView then passes the stored value to the
     * presenter.
     */
    public CourseDetails courseDetails;

    public EvaluationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EvaluationFragment.
     */
    public static EvaluationFragment newInstance(String param1, String param2) {
        EvaluationFragment fragment = new EvaluationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected EvaluationPresenter createPresenter() {
        return new EvaluationPresenter(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public HeaderAndFooterWrapper getmHeaderAndFooterWrapper() {
        return mHeaderAndFooterWrapper;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_evaluation;
    }

    /**
     * Order matters: the adapter setup inflates the header that intHeadler searches, and intEvent
     * needs mAdapter to exist.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        intRecyclerViewAdapter();
        intHeadler();
        intEvent();
        // If setDatas has not run yet, courseDetails is still null when it reaches the presenter
        // here. The two unnumbered lines below hand refresh and load-more callbacks to this
        // fragment and start a refresh, which lands in onRefresh.
        mvpPresenter.setEvaluation(courseDetails);
        ((CourseDetailsActivity) getActivity()).getSmartrefreshlayout().setOnRefreshLoadMoreListener(this);
        ((CourseDetailsActivity) getActivity()).getSmartrefreshlayout().autoRefresh();
    }

    private void intEvent() {
        // A tap on a review's like control is passed straight to the presenter with that review.
        mAdapter.setGiveLike(new CouserEvaluationAdapter.GiveLike() {
            @Override
            public void onGiveLike(GetReview review) {
                mvpPresenter.upvoteReview(review);
            }
        });
    }

    private void intRecyclerViewAdapter() {

        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(mActivity);
        myLinearLayoutManager.setScrollEnabled(true);
        rvCourse.setLayoutManager(myLinearLayoutManager);
        // The adapter reads mvpPresenter.list directly, so the presenter fills that list and then
        // calls refreshAdapter to redraw it.
        mAdapter = new CouserEvaluationAdapter(mActivity, R.layout.course_evaluation_iten, mvpPresenter.list);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        rvCourse.setAdapter(mHeaderAndFooterWrapper);

        // Inflated with rl as parent but not attached, so the wrapper can add it as the header
        // row.
        header = LayoutInflater.from(mActivity).inflate(R.layout.course_evaluation_header, rl, false);
        mHeaderAndFooterWrapper.addHeaderView(header);

    }

    /**
     * Only valid after intRecyclerViewAdapter, because header is null before it.
     */
    private void intHeadler() {
        tv_course_high_praise = header.findViewById(R.id.tv_course_high_praise);
        tv_the_teachers_praised = header.findViewById(R.id.tv_the_teachers_praised);
    }

    @Override
    public void refreshAdapter() {
        // One callback serves both refresh and load-more, so both indicators are closed after
        // every data update.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        ((CourseDetailsActivity) getActivity()).getSmartrefreshlayout().finishRefresh();
        ((CourseDetailsActivity) getActivity()).getSmartrefreshlayout().finishLoadMore();

    }

    @Override
    public void tv_course_high_praise(String tv_course_high_praise) {
        this.tv_course_high_praise.setText(tv_course_high_praise);
    }

    @Override
    public void tv_the_teachers_praised(String tv_the_teachers_praised) {
        this.tv_the_teachers_praised.setText(tv_the_teachers_praised);
    }

    /**
     * Can be called before the presenter exists; the value is stored for initView, and the
     * presenter gets it at once only if it is already created.
     */
    public void setDatas(CourseDetails courseDetails) {
        LogUtils.d("获得评价分数数据：" + courseDetails.getCourseRating() + "\n" + courseDetails.getTeacherRating());
        this.courseDetails = courseDetails;
        if (mvpPresenter != null) mvpPresenter.setEvaluation(courseDetails);
    }

    /**
     * 下拉刷新会执行该方法
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // true marks a pull-down refresh, as opposed to onLoadMore below.
        mvpPresenter.request(true);
    }

    /**
     * 上拉加载会执行该方法
     *
     * @param refreshlayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // false marks a pull-up load of further reviews.
        mvpPresenter.request(false);
    }
}
