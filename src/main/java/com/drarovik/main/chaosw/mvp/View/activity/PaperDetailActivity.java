/*
 * Shows the details of one paper and lets the user start it in practice mode or in timed exam
 * mode. initView reads the paper id, and an optional serialized PaperBean, from the Intent,
 * attaches the list adapter and asks the presenter for the paper. The presenter answers through
 * returnPaperDetail, which stores the result in bean and fills the header texts and the list. The
 * two mode buttons depend on bean: until a non-empty paper is held, clicks on them do nothing.
 * Either button fills the TopicClient singleton with the run's settings and then starts
 * TopicActivity with no extras.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.PaperDetailPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.PatternAdapter;
import com.drarovik.main.chaosw.mvp.View.iview.PaperDetailView;
import com.drarovik.main.chaosw.mvp.View.iview.PaperTableView;
import com.drarovik.main.chaosw.mvp.model.PaperBean;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.NonScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

public class PaperDetailActivity extends MvpActivity<PaperDetailPresenter>
        implements PaperDetailView, PaperTableView {

    @BindView(R.id.action_bar)
    MyActionBar actionBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.listView)
    NonScrollListView listView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_practice_mode)
    TextView tvPracticeMode;
    @BindView(R.id.tv_exam_mode)
    TextView tvExamMode;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    private PatternAdapter mAdapter;
    /**
     * Paper id from the "id" extra; used both for the detail request and as the "paperId"
     * parameter of the question request.
     */
    private String beanId;
    /**
     * Null until a paper arrives, unless the launching Intent supplied one under "data";
     * startAction never does.
     */
    private PaperBean bean;

    /**
     * Passes only the id, so a screen opened this way waits for the presenter before its mode
     * buttons respond.
     */
    public static void startAction(String id, Context context){
        Intent intent=new Intent(context, PaperDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_paper_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        beanId=getIntent().getStringExtra("id");
        // A "data" extra lets a caller hand over the paper up front, so the mode buttons work
        // before the detail request returns.
        if(getIntent().getSerializableExtra("data")!=null){
            bean= (PaperBean) getIntent().getSerializableExtra("data");
        }

        // Both pull gestures are turned off; the screen loads its data once, from initData.
        refresh.setEnableRefresh(false);

        refresh.setEnableLoadMore(false);

        mAdapter=new PatternAdapter(mContext);

        listView.setAdapter(mAdapter);

        // The request goes out last, after the adapter it will fill is attached.
        initData();
    }

    private void initData() {
        // beanId is passed on as is, and is null if the Intent carried no "id" extra.
        mvpPresenter.getPaperDetail(beanId);
    }

    @Override
    protected PaperDetailPresenter createPresenter() {
        return new PaperDetailPresenter(this);
    }

    @OnClick({R.id.tv_practice_mode, R.id.tv_exam_mode,R.id.iv_back_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_left:
                finish();
                break;
            case R.id.tv_practice_mode:
                // Guarded by ObjectUtil.isNullOrEmpty, so a click before the paper has loaded is
                // ignored with no feedback.
                if (!ObjectUtil.isNullOrEmpty(bean)) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("paperId",beanId);
                    // The run settings go on the shared TopicClient instance before TopicActivity
                    // starts; practice mode gets no countdown (timer 0) and a total score of 0.
                    TopicClient.getInstance()
                            .setmTopic(null)
                            .setBehindTopic(null)
                            .setIsUnified(-1)
                            .setCurrentIndex(0)//设置起始位置
                            .setCnID(beanId)//设置课程或者试卷id
                            .setCnName(bean.getName())//设置课程或试卷名称
                            .setUrl("paper/getInfo")//题目的请求接口
                            .setPam(hashMap)
                            .setSubmit_url("paper/submit")//提交答案的接口
                            .setMode(bean.getType())//设置TopicActivity显示类型
                            .setPracticeMode(true)//设置是否是练习模式(传入true:练习模式)
                            .setDialog(true)
                            .setTimer(0)//设置倒计时
                            .setScore(0)//设置总分
                            .setRealType(bean.getType())//设置类型
                            .setRecordId(null);//设置模考记录id

                    // This Intent carries no extras, so the TopicClient values set just above are
                    // the only run settings passed from here.
                    mContext.startActivity(new Intent(mContext, TopicActivity.class));
                }
                break;
            case R.id.tv_exam_mode:
                if (!ObjectUtil.isNullOrEmpty(bean)) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("paperId",beanId);
                    // Same chain as practice mode, except practice mode is off and the timer and
                    // score come from the paper. getTime is shown in minutes by setUI and is
                    // turned into milliseconds here: a 90-minute paper gives 90*60*1000 =
                    // 5,400,000.
                    TopicClient.getInstance()
                            .setmTopic(null)
                            .setBehindTopic(null)
                            .setIsUnified(-1)
                            .setCurrentIndex(0)//设置起始位置
                            .setCnID(beanId)//设置课程或者试卷id
                            .setCnName(bean.getName())//设置课程或试卷名称
                            .setUrl("paper/getInfo")//题目的请求接口
                            .setPam(hashMap)
                            .setSubmit_url("paper/submit")//提交答案的接口
                            .setMode(bean.getType())//设置TopicActivity显示类型
                            .setPracticeMode(false)//设置是否是练习模式(传入true:练习模式)
                            .setTimer(bean.getTime()*60*1000)//设置倒计时
                            .setDialog(true)
                            .setScore(bean.getScore())//设置总分
                            .setRealType(bean.getType())//设置类型
                            .setRecordId(null);//设置模考记录id

                    mContext.startActivity(new Intent(mContext, TopicActivity.class));
                }
                break;
        }
    }

    @Override
    public void returnPaperDetail(PaperBean paperBean) {
        // Called before the result is checked, so a failed load also ends any refresh state.
        refresh.finishRefresh();

        // Overwrites bean even with a null or empty result, so a paper passed in through "data" is
        // dropped when the request fails, and the mode buttons then do nothing.
        this.bean=paperBean;

        if(!ObjectUtil.isNullOrEmpty(bean)){
            setUI(bean);
        }else{
            // On an empty result the texts and list keep whatever they showed before; only a toast
            // is shown.
            AppToast.showToast("获取试卷详情失败！");
        }
    }

    private void setUI(PaperBean paperBean) {

        // Each header line is a fixed label plus the value; time is shown in minutes, the same
        // unit the exam-mode timer converts from.
        tvName.setText(paperBean.getName());
        tvYear.setText("年份："+paperBean.getYear());
        tvType.setText("类型："+paperBean.getType_name());
        tvScore.setText("分数："+paperBean.getScore()+"分");
        tvTime.setText("时长："+paperBean.getTime()+"分钟");
        tvNumber.setText("题数："+paperBean.getNum()+"道");

        // replaceAll swaps the adapter's whole content for this paper's type introductions.
        mAdapter.replaceAll(paperBean.getType_introduction());
    }
}
