/*
 * Shows the result screen after a set of questions and builds it from a `TopicResultEvent` plus
 * the question list held by the shared `TopicClient` singleton. `startAction` posts the event as
 * sticky, and `onCreate` registers with EventBus before `super.onCreate`, so `handleEvent` has
 * already stored it. `initView` then stacks several delegate adapters into one `RecyclerView`:
 * statistics, per-point mastery, ranking, answer sheet and course recommendations, with the
 * optional sections added only when the event carries their data. The review buttons and sheet
 * cells reconfigure `TopicClient` before opening `TopicActivity`. When only wrong questions are
 * reviewed, the full list is parked as the behind topic and `onStart` puts it back on return.
 */
package com.drarovik.main.chaosw.topic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.allen.library.SuperButton;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseDelegateAdapter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.event.TopicResultEvent;
import com.drarovik.main.chaosw.mvp.Presenter.TopicResultPresenter;
import com.drarovik.main.chaosw.mvp.View.activity.CourseDetailsActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.View.iview.ITopicResultView;
import com.drarovik.main.chaosw.mvp.model.TopicResultBean;
import com.drarovik.main.chaosw.util.ActivityManager;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.CustomRequestOption;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.CircleProgress;
import com.drarovik.main.chaosw.widget.CircleTextImageView;
import com.drarovik.main.chaosw.widget.MyActionBar;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description:考试界面スコアの結果
 */
public class TopicResultActivity extends MvpActivity<TopicResultPresenter> implements ITopicResultView {

    /**
     * Bundle key under which `onSaveInstanceState` stores the event and `initView` reads it back
     * after recreation.
     */
    public static final String TOPICRESULTACTIVITYCACHEKEY = "TopicResultActivityCacheKey";
    /**
     * These view types are given to each `BaseDelegateAdapter` and also key the recycled-view caps
     * in `initRecyclerView`, so each value must stay distinct.
     */
    public static final int STAT = 0;
    public static final int TESTCENTRE = 1;
    public static final int RANKING = 2;/*ランキング*/
    public static final int SHEET = 3;/*答題カード*/
    public static final int RECOMMEND = 4;/*コースの推薦*/
    public static final int TITLE = 5;/*タイトル*/
    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.sbt_check_all)
    SuperButton sbtCheckAll;
    @BindView(R.id.sbt_check_error)
    SuperButton sbtCheckError;
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Set by `handleEvent` or restored from the bundle, and it can stay null, so the adapters read
     * it only through `getEvent`.
     */
    private TopicResultEvent event;

    /**
     * Because the subscription is sticky, an event posted before this activity registered is
     * delivered as soon as `register` runs. Any later post replaces the stored one.
     */
    @Subscribe(sticky = true)
    public void handleEvent(TopicResultEvent result) {
        this.event = result;
    }

    /**
     * Returns a fresh empty event when none has arrived, so the adapter getters never dereference
     * null. Each call makes a new fallback, and nothing written to it is kept.
     */
    public TopicResultEvent getEvent() {
        return event == null ? new TopicResultEvent() : event;
    }

    /**
     * A null or empty entity is not posted, so whatever sticky event was posted earlier is the one
     * the new screen receives. With `colseCurr` true, the caller is finished right after the start
     * request.
     */
    public static void startAction(TopicResultEvent entity, Activity activity, boolean colseCurr){
        if (!ObjectUtil.isNullOrEmpty(entity))
            EventBus.getDefault().postSticky(entity);
        activity.startActivity(new Intent(activity,TopicResultActivity.class));
        if (colseCurr){
            activity.finish();
        }
    }
    /**
     * Same as above but keeps the calling activity open.
     */
    public static void startAction(TopicResultEvent entity, Activity activity) {
        startAction(entity,activity,false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, hence the check. Registering
        // before `super.onCreate` lets the sticky event land in `event` before the base class does
        // its setup.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Drops the bus's reference to this activity so it is not delivered events after being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_topic_result;
    }

    @Override
    protected void onStart() {
        super.onStart();
        /*查看错题时备份的全部试题，返回后恢复*/
        List<TopicBean> topic = TopicClient.getInstance().getBehindTopic();
        // A backup exists only after the wrong-only review button swapped the list. Restoring it
        // here makes the answer sheet and totals refer to every question again. The backup is not
        // cleared, so every later `onStart` applies it again.
        if (!ObjectUtil.isNullOrEmpty(topic)) {
            TopicClient.getInstance().setmTopic(topic);
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // An event already delivered by the sticky subscription wins. The saved copy is used only
        // when recreation brought no event.
        if (savedInstanceState != null && event == null)
            event = (TopicResultEvent) savedInstanceState.get(TOPICRESULTACTIVITYCACHEKEY);
        mAdapters = new LinkedList<>();

        initAdapter();
    }

    /**
     * The order in which adapters are added is the on-screen order: stat, optional title and
     * mastery list, optional ranking, sheet title and grid, optional recommendations.
     */
    private void initAdapter() {
        DelegateAdapter delegateAdapter = initRecyclerView(rvContent);

        BaseDelegateAdapter adapter;
        adapter = initStatAdapter();
        mAdapters.add(adapter);

        // The mastery section and its title are skipped together when there are no site beans,
        // which also keeps `initTestcentreAdapter` from reading an empty list.
        if (!ObjectUtil.isNullOrEmpty(getEvent().getSiteBeans())) {
            adapter = initTitle("考点掌握情况", false);
            mAdapters.add(adapter);
            adapter = initTestcentreAdapter();
            mAdapters.add(adapter);
        }

        // Ranking appears only for a paper whose result includes ranking info.
        if (getEvent().is_paper && getEvent().isHasInfo()) {
            adapter = initRankingAdapter();
            mAdapters.add(adapter);
        }

        // Only this title passes `true`, which shows the `ll_sheet_classify` block next to it.
        adapter = initTitle("答题卡", true);
        mAdapters.add(adapter);
        adapter = initSheetAdapter();
        mAdapters.add(adapter);

        if (!ObjectUtil.isNullOrEmpty(getEvent().getCourses())) {
            adapter = initTitle("课程推荐", false);
            mAdapters.add(adapter);
            adapter = initRecommendAdapter();
            mAdapters.add(adapter);
        }
        delegateAdapter.setAdapters(mAdapters);
        // Requests a new layout pass so the list lays out the adapters just set.
        rvContent.requestLayout();

    }

    @Override
    protected TopicResultPresenter createPresenter() {
        return new TopicResultPresenter(this);
    }

    @Override
    public DelegateAdapter initRecyclerView(RecyclerView rvContent) {
        final VirtualLayoutManager manager = new VirtualLayoutManager(this);
        rvContent.setLayoutManager(manager);
        // A private pool with per-type caps; for example, up to 500 sheet cells can be kept for
        // reuse, but only one stat or ranking view, since each appears once.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvContent.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(STAT, 1);
        viewPool.setMaxRecycledViews(RANKING, 1);
        viewPool.setMaxRecycledViews(TITLE, 5);
        viewPool.setMaxRecycledViews(TESTCENTRE, 50);
        viewPool.setMaxRecycledViews(RECOMMEND, 10);
        viewPool.setMaxRecycledViews(SHEET, 500);

        // Attached to the list here and returned empty; `initAdapter` fills it with `setAdapters`.
        final DelegateAdapter adapter = new DelegateAdapter(manager, false);
        rvContent.setAdapter(adapter);
        return adapter;
    }

    @Override
    public BaseDelegateAdapter initTitle(String title, boolean classify) {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(
                this,
                layoutHelper,
                R.layout.base_view_title,
                1,
                TITLE) {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.setVisible(R.id.ll_sheet_classify, classify);
                holder.setText(R.id.tv_title, title);
            }
        };
        return adapter;
    }

    @Override
    public BaseDelegateAdapter initTestcentreAdapter() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setBgColor(Color.WHITE);
        layoutHelper.setPadding(SizeUtils.dp2px(10.0F), 0, SizeUtils.dp2px(10.0F), 0);
        layoutHelper.setMargin(0, 0, 0, 0);

        BaseDelegateAdapter adapter = new BaseDelegateAdapter(
                this,
                layoutHelper,
                R.layout.testcentre_child_item,
                getEvent().getSiteBeans().size(),
                TESTCENTRE) {
            @Override
            public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
                super.onBindViewHolder(holder, position);
                SiteBean bean = getEvent().getSiteBeans().get(position);
                holder.setText(R.id.tv_name, bean.getName());
                // An `item_num` of 12 renders as "共12题". The correct count and accuracy follow the
                // same prefix pattern.
                holder.setText(R.id.tv_total, "共" + bean.getItem_num() + "题");
                holder.setText(R.id.tv_correct, "做对" + bean.getCorrect() + "题");
                holder.setText(R.id.tv_accuracy, "正确率" + bean.getAccuracy());
                holder.setText(R.id.tv_grasp, bean.getMasteryDegree());
            }
        };
        return adapter;
    }

    @Override
    public BaseDelegateAdapter initRankingAdapter() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(
                this,
                layoutHelper,
                R.layout.ranking_item,
                1,
                RANKING) {
            @Override
            public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
                super.onBindViewHolder(holder, position);
                holder.setText(R.id.tv_ranking_max, getEvent().getTop_score() + "分");
                holder.setText(R.id.tv_ranking_list, getEvent().getMy_ranking() + "/" + getEvent().getTotal_ranking());
            }
        };
        return adapter;
    }

    @Override
    public BaseDelegateAdapter initRecommendAdapter() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setBgColor(Color.WHITE);
        layoutHelper.setPadding(SizeUtils.dp2px(10.0F), 0, SizeUtils.dp2px(10.0F), 0);
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(
                this,
                layoutHelper,
                R.layout.recommend_child_item,
                getEvent().getCourses().size(),
                RECOMMEND) {
            @Override
            public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
                super.onBindViewHolder(holder, position);

                final TopicResultBean.RecommendBean bean = getEvent().getCourses().get(position);

                Glide.with(mContext).load(bean.getImg()).apply(CustomRequestOption.options).into((ImageView) holder.getView(R.id.iv_img));

                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_price, bean.getPrice());
                // Opens course details, passing "1" for a package course and "0" otherwise, with
                // the bean's image and id.
                holder.setOnClickListener(R.id.btn_buy, v -> {
                    CourseDetailsActivity.startAction(mContext, bean.isPackage() ? "1" : "0", bean.getImg(), bean.getId());
                });
            }
        };
        return adapter;
    }

    @Override
    public BaseDelegateAdapter initSheetAdapter() {
        GridLayoutHelper layoutHelper = new GridLayoutHelper(6);
        layoutHelper.setPadding(SizeUtils.dp2px(10.0F), 0, SizeUtils.dp2px(10.0F), 0);
        layoutHelper.setMargin(0, 0, 0, 0);
        layoutHelper.setVGap(5);
        layoutHelper.setHGap(0);
        layoutHelper.setWeights(new float[]{16.6f, 16.6f, 16.6f, 16.6f, 16.6f, 16.6f});
        layoutHelper.setBgColor(Color.WHITE);

        BaseDelegateAdapter adapter = new BaseDelegateAdapter(
                this,
                layoutHelper,
                R.layout.sheet_child_item,
                TopicClient.getInstance().getTopic().size(),
                SHEET) {
            @Override
            public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
                super.onBindViewHolder(holder, position);
                TopicBean bean = TopicClient.getInstance().getTopic().get(position);

                CircleTextImageView textView = holder.getView(R.id.tv_index);
                // Labels are 1-based: position 0 shows "1".
                textView.setText(position + 1 + "");
                // An empty answer keeps the neutral fill. Otherwise the fill is the correct or
                // wrong colour from `isCorrect`.
                if (ObjectUtil.isNullOrEmpty(bean.getUser_answer())) {
                    textView.setFillColorResource(R.color.normal_bg);
                } else {
                    if (bean.isCorrect()) {
                        textView.setFillColorResource(R.color.correct_bg);
                    } else {
                        textView.setFillColorResource(R.color.wrong_bg);
                    }
                }
                holder.itemView.setOnClickListener(v -> {
                    // Same `TopicClient` setup as the check-all button, but starting at the tapped
                    // question instead of index 0.
                    TopicClient.getInstance().setUrl(null).setSubmit_url(null).setPam(null).setCurrentIndex(position).setTimer(0l).setMode(13).setDialog(false);
                    mContext.startActivity(new Intent(mContext, TopicActivity.class));
                });
            }
        };
        return adapter;
    }

    @Override
    public BaseDelegateAdapter initStatAdapter() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(
                this,
                layoutHelper,
                R.layout.stat_item,
                1,
                STAT) {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // A count-based ring (correct out of total) is used outside paper mode or in
                // practice mode; otherwise a score-based ring (user score out of full score). For
                // example, total 20 and error 5 give 15 of 20.
                if (!getEvent().is_paper || TopicClient.getInstance().isPracticeMode()) {   // 真题模拟 但是练习模式或者章节练习
                    ((CircleProgress) holder.getView(R.id.progress)).setData(getEvent().getTotal() - getEvent().getError(), getEvent().getTotal(), true, ContextCompat.getColor(mContext, R.color.colorPrimary), ContextCompat.getColor(mContext, R.color.colorAccent), ContextCompat.getColor(mContext, R.color.colorPrimary), ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                } else {
                    ((CircleProgress) holder.getView(R.id.progress)).setData(getEvent().getUser_score(), getEvent().getScore(), false, ContextCompat.getColor(mContext, R.color.colorPrimary), ContextCompat.getColor(mContext, R.color.colorAccent), ContextCompat.getColor(mContext, R.color.colorPrimary), ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                }
                // The total comes from the current `TopicClient` list, while the correct and wrong
                // counts come from the event.
                holder.setText(R.id.tv_total, "总计" + TopicClient.getInstance().getTopic().size() + "题");
                holder.setText(R.id.tv_correct, "做对" + (getEvent().getTotal() - getEvent().getError()) + "题");
                holder.setText(R.id.tv_worng, "做错" + getEvent().getError() + "题");
                // The time row is shown only for a positive `user_time`; zero or negative hides
                // it.
                if (getEvent().getUser_time() > 0) {
                    holder.setVisible(R.id.tv_time, true);
                    holder.setText(R.id.tv_time, "用时：" + TopicUtil.transferTime(getEvent().user_time));
                } else {
                    holder.setVisible(R.id.tv_time, false);
                }
            }
        };
        return adapter;
    }

    /**
     * Bound to the back icon together with the `View` overload; the binding calls this one first,
     * and it does nothing.
     */
    @OnClick(R.id.iv_back_left)
    public void onViewClicked() {
    }

    @Override
    public void onBackPressed() {
        // With no earlier activity on the manager's stack, back opens `MainActivity` with argument
        // 3 and finishes this screen instead of leaving an empty task.
        if (ActivityManager.getInstance().preActivity() == null) {
            MainActivity.startAction(this, 3);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.iv_back_left, R.id.sbt_check_all, R.id.sbt_check_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_left:
                onBackPressed();
                break;
            case R.id.sbt_check_all:
                // Clears the URLs, parameters and timer and starts the review at the first
                // question of the full list.
                TopicClient.getInstance().setUrl(null).setSubmit_url(null).setPam(null).setCurrentIndex(0).setTimer(0l).setMode(13).setDialog(false);
                mContext.startActivity(new Intent(mContext, TopicActivity.class));
                break;
            case R.id.sbt_check_error:

                /*只查看错题*/
                List<TopicBean> errorTopic = TopicUtil.forError();
                // With no wrong answers, only a toast is shown and the shared list is left
                // untouched.
                if (ObjectUtil.isNullOrEmpty(errorTopic)) {
                    AppToast.showToast("没有错题");
                    return;
                }
                // The full list is read before the chained call replaces it with the wrong-only
                // list. `setBehindTopic` keeps it so `onStart` can restore it when this screen
                // comes back.
                List<TopicBean> topic = TopicClient.getInstance().getTopic();
                /*备份全部试题，换成错题列表*/
                TopicClient.getInstance().setUrl(null).setSubmit_url(null).setPam(null).setBehindTopic(topic).setmTopic(errorTopic).setCurrentIndex(0).setTimer(0l).setMode(13).setDialog(false);

                mContext.startActivity(new Intent(mContext, TopicActivity.class));

                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the event, which may be null, so that `initView` can restore it if the activity
        // is recreated.
        outState.putSerializable(TOPICRESULTACTIVITYCACHEKEY, event);
    }
}
