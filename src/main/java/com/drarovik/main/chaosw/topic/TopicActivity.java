/*
 * Shows a paged set of questions held in the TopicClient singleton and lets the user move between
 * them, favorite or unfavorite them, delete wrong ones, reveal analysis and submit answers.
 * onCreate registers with EventBus, copies the URLs and back-dialog flag from TopicClient, and
 * then either asks the presenter to fetch questions or builds the pager from the cached list.
 * refreshAdapter sets up the bottom bar for the current mode, starts any countdown and selects the
 * saved index. Every page selection goes through setUi, which redraws the header, counter,
 * favorite state and arrows. The presenter reports back through collect, delWrong, cancalCollect
 * and submitcomplete, and the shared time field is passed into every submission.
 */
package com.drarovik.main.chaosw.topic;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.event.IndexEvent;
import com.drarovik.main.chaosw.event.TopicEvent;
import com.drarovik.main.chaosw.event.TopicResultEvent;
import com.drarovik.main.chaosw.mvp.View.activity.MeasurementActivity;
import com.drarovik.main.chaosw.mvp.View.activity.TopicSheetActivity;
import com.drarovik.main.chaosw.util.ActivityManager;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.util.TimeUtils;
import com.drarovik.main.chaosw.widget.Dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopicActivity extends MvpActivity<TopicPresenter> implements TopicView {
    @BindView(R.id.iv_top_left)
    ImageButton ivTopLeft;//返回
    @BindView(R.id.tv_top_name)
    TextView tvTopName;//时间
    @BindView(R.id.tv_opt_type)
    TextView tvOptType;//题目类型
    @BindView(R.id.ll_share_stem)
    LinearLayout llShareStem;
    @BindView(R.id.tv_pcontent)
    RichText tvPcontent;
    @BindView(R.id.tv_number)
    TextView tvNumber;//题目数量
    @BindView(R.id.pager)
    CustomViewPager pager;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ib_left)
    ImageButton ibLeft;
    @BindView(R.id.ll_sheet)
    LinearLayout llSheet;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.tv_sheet)
    TextView tvSheet;
    @BindView(R.id.ll_del)
    LinearLayout llDel;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.ib_right)
    ImageButton ibRight;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    /**
     * Posts the delayed auto-advance from nextIndex; onDestroy clears it so no page change runs
     * after the activity is gone.
     */
    private Handler handler;
    private PageChangeListener mOnPageChangeListener;
    /**
     * Remaining countdown in milliseconds, copied from TopicClient's timer and lowered by 1000 on
     * each TopicTimer tick; TopicUtil.forTopic receives it on every submit path.
     */
    private long time = 0;
    TopicTimer timer;
    /**
     * When true, back and the top-left button open the exit dialog (type 3) instead of closing
     * directly; refreshAdapter clears it when there are no questions.
     */
    private boolean isDialog;
    /**
     * Milliseconds nextIndex waits before moving to the next page.
     */
    private int delayTime = 300;
    private TopicPagerAdapter mAdapter;
    /**
     * Source URL for fetching questions; when empty, onCreate never calls initData and works only
     * from the cached list.
     */
    private String url;
    private String submit_url;

    /**
     * Jumps to the requested index with no scroll animation; if the pager is already there, the
     * setCurrentItem overload still redraws the page.
     */
    @Subscribe
    public void chooseIndex(IndexEvent event) {
        setCurrentItem(event.getIndex(), false);
    }
    /**
     * Advances one page after delayTime, but only when the current page is not the last. For
     * example, with 5 questions and page 4 showing, nothing is posted.
     */
    @Subscribe
    public void nextIndex(TopicEvent event) {
        if (pager.getCurrentItem() != TopicClient.getInstance().getTopic().size() - 1){
            handler.postDelayed(() -> {
                setCurrentItem(pager.getCurrentItem() + 1);
            }, delayTime);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().register(mContext);
        }
        // Order matters: initIntent must run before the check below because it fills url, and
        // initEvent must run before refreshAdapter because setCurrentItem uses the listener it
        // creates.
        initIntent();
        initEvent();
        // Fetches only when the cache is empty and a URL exists; otherwise builds from the cache,
        // which may be empty and then shows the no-questions state.
        if (TopicClient.getInstance().getTopic().size() <= 0 && !TextUtils.isEmpty(url))
            initData();
        else
            refreshAdapter();
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_topic;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }


    /**
     * Starts a fresh countdown when TopicClient has a positive timer; otherwise the title shows
     * wrong-question or paper details. It then sets which bottom actions show for the mode: delete
     * only in mode 4, and analysis only in mode 0 or the practice variant of modes 1 and 2. Submit
     * shows only when a submit URL exists and never in modes 4, 5 or 13. Modes not listed keep the
     * layout's visibility.
     */
    private void switchView() {
        llBottom.setVisibility(View.VISIBLE);
        if (TopicClient.getInstance().getTimer() > 0) {
            time = TopicClient.getInstance().getTimer();
            timer = new TopicTimer(time, 1000);
            timer.start();
        } else {
            // Sets any non-positive timer value in TopicClient back to exactly 0.
            TopicClient.getInstance().setTimer(0);
            if (TopicClient.getInstance().getMode() == 4) {
                tvTopName.setText("错题详情");
            } else {
                tvTopName.setText("试卷详情");
            }
        }
        switch (TopicClient.getInstance().getMode()) {
            case 0:
                llSheet.setVisibility(View.VISIBLE);
                llCollection.setVisibility(View.VISIBLE);
                llAnalysis.setVisibility(View.VISIBLE);
                llSubmit.setVisibility(ObjectUtil.isNullOrEmpty(TopicClient.getInstance().getSubmit_url()) ? View.GONE : View.VISIBLE);
                llDel.setVisibility(View.GONE);
                break;
            case 10:
            case 11:
            case 12:
                llSheet.setVisibility(View.VISIBLE);
                llCollection.setVisibility(View.VISIBLE);
                llSubmit.setVisibility(ObjectUtil.isNullOrEmpty(TopicClient.getInstance().getSubmit_url()) ? View.GONE : View.VISIBLE);
                llAnalysis.setVisibility(View.GONE);
                llDel.setVisibility(View.GONE);
                // In mode 10, once questions are loaded, MeasurementActivity is closed.
                if (TopicClient.getInstance().getMode() == 10 && TopicClient.getInstance().getTopic().size() > 0)
                    ActivityManager.getInstance().finishActivity(MeasurementActivity.class);
                break;
            case 1:
            case 2:
                if (TopicClient.getInstance().isPracticeMode()) {
                    llSheet.setVisibility(View.VISIBLE);
                    llCollection.setVisibility(View.VISIBLE);
                    llAnalysis.setVisibility(View.VISIBLE);
                    llSubmit.setVisibility(ObjectUtil.isNullOrEmpty(TopicClient.getInstance().getSubmit_url()) ? View.GONE : View.VISIBLE);
                    llDel.setVisibility(View.GONE);
                } else {
                    llSheet.setVisibility(View.VISIBLE);
                    llCollection.setVisibility(View.VISIBLE);
                    llSubmit.setVisibility(ObjectUtil.isNullOrEmpty(TopicClient.getInstance().getSubmit_url()) ? View.GONE : View.VISIBLE);
                    llAnalysis.setVisibility(View.GONE);
                    llDel.setVisibility(View.GONE);
                }
                break;
            case 4://错题
                llSheet.setVisibility(View.VISIBLE);
                llCollection.setVisibility(View.VISIBLE);
                llDel.setVisibility(View.VISIBLE);
                llAnalysis.setVisibility(View.GONE);
                llSubmit.setVisibility(View.GONE);
                break;
            case 5://收藏
                llSheet.setVisibility(View.VISIBLE);
                llCollection.setVisibility(View.VISIBLE);
                llDel.setVisibility(View.GONE);
                llAnalysis.setVisibility(View.GONE);
                llSubmit.setVisibility(View.GONE);
                break;
            case 13:
                llSheet.setVisibility(View.VISIBLE);
                llCollection.setVisibility(View.VISIBLE);
                llDel.setVisibility(View.GONE);
                llAnalysis.setVisibility(View.GONE);
                llSubmit.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    protected TopicPresenter createPresenter() {
        return new TopicPresenter(this);
    }

    /**
     * Asks the presenter to load questions from url with the parameters kept in TopicClient.
     */
    private void initData() {
        mvpPresenter.getTopic(url, TopicClient.getInstance().getPam());
    }

    /**
     * Also a TopicView callback, so it can run again after a fetch. If the list is empty, it
     * overrides the VISIBLE bottom bar set by switchView, shows 0 / 0 and turns off the exit
     * dialog. Otherwise it wraps the cached list in a new adapter and restores TopicClient's
     * current index.
     */
    @Override
    public void refreshAdapter() {
        switchView();
        if (TopicClient.getInstance().getTopic().size() <= 0) {
            tvOptType.setText("暂无试题！");
            tvNumber.setText("0 / 0");
            isDialog = false;
            llBottom.setVisibility(View.GONE);
        } else {
            mAdapter = new TopicPagerAdapter(getSupportFragmentManager(),
                    TopicClient.getInstance().getTopic());
            pager.setAdapter(mAdapter);
            llBottom.setVisibility(View.VISIBLE);
            setCurrentItem(TopicClient.getInstance().getCurrentIndex());
        }
    }

    /**
     * index must be a valid position in TopicClient's list. Any shared stem is shown as rich text;
     * without one the stem area hides and the scroll view returns to the top. The arrows are
     * disabled at the ends: with 5 questions, index 0 disables left and index 4 disables right,
     * and with at most one question both are disabled.
     */
    private void setUi(int index) {
        TopicBean bean = TopicClient.getInstance().getTopic().get(index);
        tvOptType.setText(bean.getType_name());
        if (!TextUtils.isEmpty(bean.getShare_stem())) {
            llShareStem.setVisibility(View.VISIBLE);
            tvPcontent.setVisibility(View.VISIBLE);
            tvPcontent.setRichText(bean.getShare_stem());
        } else {
            llShareStem.setVisibility(View.GONE);
            svContent.scrollTo(0, 0);
        }
        tvNumber.setText((index + 1) + " / " + TopicClient.getInstance().getTopic().size());
        ivCollection.setImageResource(bean.getFavorite() ? R.drawable.yishoucan : R.drawable.weishouzang);
        tvCollection.setText(bean.getFavorite() ? "已收藏" : "未收藏");
        if (TopicClient.getInstance().getTopic().size() <= 1) {
            ibLeft.setImageResource(R.drawable.zuojiantou_unenable);
            ibRight.setImageResource(R.drawable.youjiantou_unenable);
        } else {
            ibLeft.setImageResource(index > 0 ? R.drawable.zuojiantou_enable : R.drawable.zuojiantou_unenable);
            ibRight.setImageResource(index < TopicClient.getInstance().getTopic().size() - 1 ? R.drawable.youjiantou_enable : R.drawable.youjiantou_unenable);
        }
    }

    /**
     * Creates the page listener and handler that setCurrentItem and nextIndex rely on.
     */
    private void initEvent() {
        mOnPageChangeListener = new PageChangeListener();
        pager.addOnPageChangeListener(mOnPageChangeListener);
        handler = new Handler();
    }

    /**
     * Only page selection is handled, and it redraws the header and controls for the new position.
     */
    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setUi(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * dialogType 1 is manual submit, 2 is time up and 3 is early exit.
     */
    private void showTopicDialog(int dialogType) {
        switch (dialogType) {
            case 1://交卷
                // Mode 0 counts unanswered questions. If there are none, the negative button only
                // cancels. If some remain, it becomes 'continue next time' and still submits, but
                // with TopicUtil.forTopic(time, 0) instead of forTopic(time).
                if (TopicClient.getInstance().getMode() == 0) {
                    int size = TopicUtil.forNoDone();
                    new CommonDialog.Builder(mContext)
                            .setTitle("确定提交")
                            .setContent(size == 0 ? "答题已完成请确认提交。" : "下次继续会保存当前练习记录，确认提交则不保存.")
                            .setPositiveButton("确认提交", dialog -> {
                                TopicResultEvent event = TopicUtil.forTopic(time);
                                dialog.dismiss();
                                mvpPresenter.submit(TopicClient.getInstance().getSubmit_url(), event);
                            })
                            .setNegativeButton(size == 0 ? "取消" : "下次继续", dialog -> {
                                if (size == 0) {
                                    dialog.dismiss();
                                } else {
                                    TopicResultEvent event = TopicUtil.forTopic(time, 0);
                                    dialog.dismiss();
                                    mvpPresenter.submit(TopicClient.getInstance().getSubmit_url(), event);
                                }
                            })
                            .setCancelableOutSide(true)
                            .setCancelable(true)
                            .show();
                } else {
                    // Other modes put the unanswered count in the message, for example
                    // '还有3题未完成,确认提交？', and the negative button just cancels.
                    int size = TopicUtil.forNoDone();
                    new CommonDialog.Builder(mContext)
                            .setTitle("确定提交")
                            .setContent(size == 0 ? "答题已完成,确认提交？"
                                    : "还有" + size + "题未完成,确认提交？")
                            .setPositiveButton("确认提交", dialog -> {
                                TopicResultEvent event = TopicUtil.forTopic(time);
                                dialog.dismiss();
                                mvpPresenter.submit(TopicClient.getInstance().getSubmit_url(), event);
                            })
                            .setNegativeButton("取消", dialog -> {
                                dialog.dismiss();
                            })
                            .setCancelableOutSide(true)
                            .setCancelable(true)
                            .show();
                }
                break;
            case 2://时间结束
                // The dialog cannot be dismissed by back or an outside tap, and both buttons
                // submit the same result, so the time-up state always ends in a submission.
                new CommonDialog.Builder(mContext)
                        .setTitle("确定提交")
                        .setContent("您的考试时间结束,是否提交试卷?")
                        .setPositiveButton("确认提交", dialog -> {
                            TopicResultEvent event = TopicUtil.forTopic(time);
                            dialog.dismiss();
                            mvpPresenter.submit(TopicClient.getInstance().getSubmit_url(), event);
                        })
                        .setNegativeButton("查看报告", dialog -> {
                            TopicResultEvent event = TopicUtil.forTopic(time);
                            dialog.dismiss();
                            mvpPresenter.submit(TopicClient.getInstance().getSubmit_url(), event);
                        })
                        .setCancelable(false)
                        .setCancelableOutSide(false)
                        .show();
                break;
            case 3://退出
                // In mode 10 the user can only submit or stay; in other modes the negative button
                // finishes the activity without submitting.
                if (TopicClient.getInstance().getMode() == 10) {
                    new CommonDialog.Builder(mContext)
                            .setTitle("确定提交")
                            .setContent("您确定要提前提交本次答题吗？")
                            .setPositiveButton("确认提交", dialog -> {
                                dialog.dismiss();
                                mvpPresenter.submit(TopicClient.getInstance().getSubmit_url(), TopicUtil.forTopic(time));
                            })
                            .setNegativeButton("取消", dialog -> {
                                dialog.dismiss();
                            })
                            .setCancelableOutSide(true)
                            .setCancelable(true)
                            .show();
                } else {
                    new CommonDialog.Builder(mContext)
                            .setTitle("确定提交")
                            .setContent("您确定要提前提交本次答题吗？")
                            .setPositiveButton("提交", dialog -> {
                                dialog.dismiss();
                                mvpPresenter.submit(TopicClient.getInstance().getSubmit_url(), TopicUtil.forTopic(time));
                            })
                            .setNegativeButton("退出", dialog -> {
                                dialog.dismiss();
                                ((Activity) mContext).finish();
                            })
                            .setCancelableOutSide(true)
                            .setCancelable(true)
                            .show();
                }
                break;
        }

    }

    /**
     * Copies the settings into fields once at creation; later changes in TopicClient are not
     * picked up here, except for submit visibility, which switchView reads directly.
     */
    private void initIntent() {
        url = TopicClient.getInstance().getUrl();
        submit_url = TopicClient.getInstance().getSubmit_url();
        isDialog = TopicClient.getInstance().isDialog();
    }


    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, including a queued auto-advance.
        handler.removeCallbacksAndMessages(null);
        // Cancelling stops onFinish from opening the time-up dialog after destruction.
        if (timer != null)
            timer.cancel();
        EventBus.getDefault().unregister(mContext);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (isDialog) {
            showTopicDialog(3);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The arrow handlers keep the index inside 0..size-1. Delete and favorite only start a
     * presenter request, and the screen changes when delWrong, collect or cancalCollect reports
     * success.
     */
    @OnClick({R.id.iv_top_left, R.id.ib_left, R.id.ll_sheet, R.id.ll_collection, R.id.ll_analysis, R.id.ll_submit, R.id.ll_del, R.id.ib_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_left:
                onBackPressed();
                break;
            case R.id.ib_left:
                if (pager.getCurrentItem() != 0)
                    setCurrentItem(pager.getCurrentItem() - 1);
                break;
            case R.id.ib_right:
                if (pager.getCurrentItem() != TopicClient.getInstance().getTopic().size() - 1) {
                    setCurrentItem(pager.getCurrentItem() + 1);
                }
                break;
            case R.id.ll_sheet:
                TopicSheetActivity.startAction(pager.getCurrentItem(), mContext);
                break;
            case R.id.ll_del:
                mvpPresenter.delWrong(pager.getCurrentItem());
                break;
            case R.id.ll_analysis:
                // Analysis is revealed only when a current fragment exists and this question's
                // analysis is not already showing.
                if (mAdapter != null && mAdapter.getCount() > 0 && mAdapter.getCurrentFragment() != null && (!TopicClient.getInstance().getTopic().get(pager.getCurrentItem()).is_show_Analysis())) {
                    mAdapter.getCurrentFragment().showAnalysis();
                }
                break;
            case R.id.ll_collection:
                // The current favorite flag picks the request, so the same button toggles
                // favoriting.
                if (TopicClient.getInstance().getTopic().get(pager.getCurrentItem()).getFavorite()) {
                    mvpPresenter.cancalCollect(pager.getCurrentItem());
                } else {
                    mvpPresenter.collect(pager.getCurrentItem());
                }
                break;
            case R.id.ll_submit:
                showTopicDialog(1);
                break;
        }
    }


    /**
     * Counts down to the time-up dialog. It keeps its own time field instead of using
     * millisUntilFinished, and each tick subtracts 1000: 60000 becomes 59000, which is then
     * formatted into the title.
     */
    public class TopicTimer extends CountDownTimer {
        public TopicTimer(long millsinfuture, long countdownInterval) {
            super(millsinfuture, countdownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // If the activity is finishing, the timer stops itself instead of updating views.
            if (isFinishing() && timer != null) {
                timer.cancel();
            } else {
                time -= 1000;
                if (tvTopName != null) {
                    tvTopName.setText(TimeUtils.getTime(time));
                }
            }
        }

        @Override
        public void onFinish() {
            // Unless the activity is finishing, the title is fixed at zero and the non-cancelable
            // time-up dialog opens.
            if (!isFinishing()) {
                if (tvTopName != null) {
                    tvTopName.setText("00:00:00");
                }
                showTopicDialog(2);
            }
        }
    }

    /**
     * ViewPager does not report a selection when the item is unchanged, so in that case the
     * listener is called directly; otherwise a fresh adapter restored to page 0 would never run
     * setUi.
     */
    private void setCurrentItem(int item) {
        if (pager.getCurrentItem() == item) {
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(item);
            }
        } else {
            pager.setCurrentItem(item);
        }
    }

    /**
     * Same as the overload above, but lets the caller turn scroll animation on or off.
     */
    private void setCurrentItem(int item, boolean smoothScroll) {
        if (pager.getCurrentItem() == item) {
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(item);
            }
        } else {
            pager.setCurrentItem(item, smoothScroll);
        }
    }

    /**
     * On success, redraws the current page so the favorite icon and label follow the question's
     * state.
     */
    @Override
    public void collect(boolean isSuccess) {
        if (isSuccess) {
            setUi(pager.getCurrentItem());
        }
    }

    @Override
    public void delWrong(boolean isSuccess) {
        if (isSuccess) {
            removeCurrentItem();
        }
    }

    /**
     * lastItem is computed before removal. Removing the only item shows the empty state. Removing
     * the last of 3 (index 2) moves to index 1. Removing index 1 of 3 stays on index 1, which now
     * holds the next question, and setCurrentItem forces the redraw because the index did not
     * change.
     */
    private void removeCurrentItem() {
        int item = pager.getCurrentItem();
        boolean lastItem = item == mAdapter.getCount() - 1;
        mAdapter.remove(item);
        if (item == 0 && lastItem) {
            tvOptType.setText("暂无试题！");
            tvNumber.setText("0 / 0");
            llBottom.setVisibility(View.GONE);
        } else if (item > 0 && lastItem) {
            setCurrentItem(item - 1);
        } else {
            setCurrentItem(item);
        }
    }

    @Override
    public void cancalCollect(boolean isSuccess) {
        if (isSuccess) {
            // In favorites mode (5), an unfavorited question no longer belongs in the list, so it
            // is removed rather than redrawn.
            if (TopicClient.getInstance().getMode() == 5) {
                removeCurrentItem();
            } else {
                setUi(pager.getCurrentItem());
            }
        }
    }

    @Override
    public void submitcomplete(TopicResultEvent event) {
        // The result goes to TopicUtil first, then the result screen opens with the same event.
        TopicUtil.handleTopicResult(event);
        TopicResultActivity.startAction(event, this, true);
    }
}
