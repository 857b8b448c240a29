/*
 * Builds the question-bank tab. It has a tappable exam header with a drop-down list of exams, an
 * auto-playing banner, and a product list that does not scroll by itself, all inside a refresh
 * layout. The first load starts in lazyLoad through autoRefresh. Pull and load-more call the
 * presenter's gettiku with true or false, and the presenter reaches back through refreshAdapter,
 * getBanner and setTvTest. The popup's exams come from MainActivity's presenter, so MainActivity
 * must host this fragment. A chosen exam arrives as a SwitchExamEvent, which saves it, updates the
 * header and reloads the list.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseEmptyAdapter;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.event.SwitchExamEvent;
import com.drarovik.main.chaosw.mvp.Presenter.QuestionPresenter;
import com.drarovik.main.chaosw.mvp.View.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.View.adapter.QuestionAdapter;
import com.drarovik.main.chaosw.mvp.View.adapter.SuperTestAdapter;
import com.drarovik.main.chaosw.mvp.View.iview.IQuestionView;
import com.drarovik.main.chaosw.util.CustomPopWindow;
import com.drarovik.main.chaosw.util.GlideImageLoader;
import com.drarovik.main.chaosw.widget.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 题库 fragment: the exam switch, the banner and the question-bank products of the chosen exam,
 * paged like the course tab.
 */
public class QuestionFragment extends MvpFragment<QuestionPresenter> implements IQuestionView, OnRefreshLoadMoreListener, OnBannerListener {

    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.ll_test)
    LinearLayout llTest;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout srRefresh;

    /**
     * Wraps the QuestionAdapter and shows emptyview2 when there are no products. This wrapper, not
     * the inner adapter, is notified in refreshAdapter.
     */
    private EmptyWrapper mEmptyWrapper;
    private BaseEmptyAdapter popupAdapter;
    /**
     * Null until the first tap on the exam header builds it, then reused. The click handler and
     * onSubscribe both check for null.
     */
    private CustomPopWindow popupWindow;
    /**
     * The popup's content, inflated once in intPopupWindow, before any tap can build the window
     * around it.
     */
    private View popupView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and paired with unregister in onDestroy, so exam switches are
        // received for the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // banner is a bound view and may be null when no view is bound, so the check keeps onStop
        // from throwing.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_question;
    }

    @Override
    protected void lazyLoad() {
        // autoRefresh runs onRefresh, so the first fetch is gettiku(true), the same call a pull
        // makes.
        srRefresh.autoRefresh();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        banner.setOnBannerListener(this);
        banner.setImageLoader(new GlideImageLoader());
        srRefresh.setOnRefreshLoadMoreListener(this);

        MyLinearLayoutManager manager = new MyLinearLayoutManager(mActivity);
        // A custom manager is used because the stock LinearLayoutManager has no switch to turn
        // scrolling off.
        manager.setScrollEnabled(false);
        rvQuestion.setLayoutManager(manager);
        mEmptyWrapper = new EmptyWrapper<>(new QuestionAdapter(getContext(), getMvpPresenter().question));
        // Inflated with rvQuestion as parent but not attached, so the empty view gets layout
        // params that suit the list.
        mEmptyWrapper.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.emptyview2, rvQuestion, false));
        rvQuestion.setAdapter(mEmptyWrapper);

        // Only the popup content is prepared now; the window itself is created on the first tap.
        intPopupWindow();
        llTest.setOnClickListener(v -> {
            // Each tap takes one of three paths. A showing popup is dismissed. A built but hidden
            // popup is shown below the header. Otherwise a full-size popup without background
            // dimming is built from popupView, shown, and the chain's result is stored in
            // popupWindow for later taps.
            if (popupWindow != null && popupWindow.getPopupWindow().isShowing()) {
                popupWindow.dissmiss();
            } else if (popupWindow != null) {
                popupWindow.showAsDropDown(llTest);
            } else {
                popupWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                        .setView(popupView)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        .enableBackgroundDark(false)
                        .create()
                        .showAsDropDown(llTest);
            }
        });
    }

    /**
     * The exam popup lists the exams MainActivity fetched, with the current exam checked; a retry
     * tip stands in while that list is empty.
     */
    private void intPopupWindow() {
        popupView = LayoutInflater.from(mActivity).inflate(R.layout.layout_popw_type, null);
        RecyclerView popRecycerview = popupView.findViewById(R.id.rv_popw);
        popRecycerview.setLayoutManager(new LinearLayoutManager(mActivity));
        // The empty view doubles as a retry button. Tapping its tip asks MainActivity's presenter
        // to load the exams again, with a callback that notifies popupAdapter.
        View emptyView = setEmptyView("重新加载", R.drawable.wubijiwushitidatu);
        // This cast fails unless the fragment is hosted by MainActivity, whose presenter owns the
        // exam list and its loader.
        MainActivity main = (MainActivity) mActivity;
        emptyView.findViewById(R.id.tv_empty_tip).setOnClickListener(v -> main.getMvpPresenter().loadExams(() -> popupAdapter.notifyDataSetChanged()));
        // popupAdapter is assigned here, before any tap can reach the retry callback above that
        // notifies it.
        popupAdapter = new BaseEmptyAdapter(new SuperTestAdapter(mActivity, main.getMvpPresenter().getExams(),
                UserDaoHelper.getExamId(), true, popRecycerview), emptyView);
        popRecycerview.setAdapter(popupAdapter);
    }

    @Override
    protected QuestionPresenter createPresenter() {
        return new QuestionPresenter(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The flag separates a pull (true) from load-more (false). lazyLoad and exam switches also
        // arrive here through autoRefresh.
        getMvpPresenter().gettiku(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getMvpPresenter().gettiku(false);
    }

    @Override
    public void OnBannerClick(int position) {
        // Only the clicked index is passed on; what each index stands for is left to the
        // presenter.
        getMvpPresenter().setbanner(position);
    }

    @Override
    public void refreshAdapter() {
        // Notifying the wrapper lets it switch between products and the empty view. Both spinners
        // are then finished, whichever one was running.
        mEmptyWrapper.notifyDataSetChanged();
        srRefresh.finishRefresh();
        srRefresh.finishLoadMore();
    }

    /**
     * An exam chosen in either tab's popup: this tab shows it and reloads its products.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(SwitchExamEvent event) {
        // The exam is saved before autoRefresh below, so any read of the saved exam during the
        // reload sees the new choice.
        UserDaoHelper.savaExam(event.commonBean.getId(), event.commonBean.getName());
        tvTest.setText(event.commonBean.getName());
        // The window may never have been built or may already be hidden, and either case skips the
        // dismiss.
        if (popupWindow != null && popupWindow.getPopupWindow().isShowing()) {
            popupWindow.dissmiss();
        }
        srRefresh.autoRefresh();
    }

    @Override
    public Banner getBanner() {
        // Lets the presenter reach the banner. This class only sets its listener and image loader
        // in initView and stops autoplay in onStop.
        return banner;
    }

    @Override
    public void setTvTest(String string) {
        tvTest.setText(string);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return srRefresh;
    }
}
