/*
 * Shows the course tab: an exam picker, a banner, two-column grids of combo and highly rated
 * courses, and a horizontal row of subject categories, all filled from lists owned by
 * CoursePresenter. Loading starts when lazyLoad triggers the pull-to-refresh layout, whose refresh
 * and load-more callbacks ask the presenter for data. refreshAdapter, part of ICourseView, redraws
 * the lists and stops the spinners. Two popups have their content built up front, but each window
 * is only created the first time it is shown: one lists exams from MainActivity's presenter, the
 * other repeats the subject categories in a flow layout. A SwitchExamEvent received over EventBus
 * saves the chosen exam and refreshes the page.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseEmptyAdapter;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.event.SwitchExamEvent;
import com.drarovik.main.chaosw.mvp.Presenter.CoursePresenter;
import com.drarovik.main.chaosw.mvp.View.activity.ComboActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.View.adapter.ClassifyCouserAdapter;
import com.drarovik.main.chaosw.mvp.View.adapter.ClassifyPopupWindowAdapter;
import com.drarovik.main.chaosw.mvp.View.adapter.ComboCouserAdapter;
import com.drarovik.main.chaosw.mvp.View.adapter.GoodCouserAdapter;
import com.drarovik.main.chaosw.mvp.View.adapter.SuperTestAdapter;
import com.drarovik.main.chaosw.mvp.View.iview.ICourseView;
import com.drarovik.main.chaosw.util.CustomPopWindow;
import com.drarovik.main.chaosw.util.GlideImageLoader;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.FlowLayoutManager;
import com.drarovik.main.chaosw.widget.MyGridLayoutManager;
import com.drarovik.main.chaosw.widget.SpaceItemDecoration;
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
* 课程 fragment
*/
public class CourseFragment extends MvpFragment<CoursePresenter> implements ICourseView, OnRefreshLoadMoreListener, OnBannerListener {
    public static final String ID = "ID";
    public static final String IMAGEVIEW = "IMAGEVIEW";

    public static final String TYPE = "type";

    @BindView(R.id.iv_log)
    ImageView ivLog;
    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.ll_test)
    LinearLayout llTest;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.rv_combo)
    RecyclerView rvCombo;

    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;

    @BindView(R.id.rv_good)
    RecyclerView rvGood;

    @BindView(R.id.sr_refresh)
    SmartRefreshLayout srRefresh;

    @BindView(R.id.tv_gd)
    TextView tv_gd;

    @BindView(R.id.iv_classify)
    ImageView iv_classify;

    @BindView(R.id.rl_classify)
    RelativeLayout rl_classify;

    /**
     * Lives inside the classify popup's layout rather than the fragment's, so it is looked up in
     * intClassifyPopupWindow instead of being bound with the other views.
     */
    private RelativeLayout rl_gb;//关闭分类弹出rl

    /**
     * Wraps the exam list adapter together with empty_rootview; it is kept in a field so the
     * reload callback in intEvent can redraw it.
     */
    private BaseEmptyAdapter popupAdapter;
    /**
     * Show the emptyview2 layout in place of the combo and good-course grids when their adapters
     * have no items.
     */
    private EmptyWrapper comboEmptyWrapper, goodEmptyWrapper;

    private ComboCouserAdapter comboCouserAdapter;//套餐课程
    private ClassifyCouserAdapter classifyCouserAdapter;//分类课程
    private GoodCouserAdapter goodCouserAdapter;//口碑课程

    /**
     * Built by showPopupWindow on first use and reused afterwards, so it stays null until the exam
     * picker has been opened once; every access checks for that.
     */
    private CustomPopWindow popupWindow;
    private ViewGroup popupView;
    /**
     * Empty-state view of the exam popup, whose tip text becomes a reload button in intEvent.
     */
    private View empty_rootview;

    /**
     * Created lazily by showClassifyPopupWindow in the same way as popupWindow.
     */
    private CustomPopWindow classifyPopupWindow;

    private ViewGroup classifyPopupView;

    private ClassifyPopupWindowAdapter classifyPopupWindowAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyLoad() {

        srRefresh.autoRefresh();
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        inintBanner();
        intRecyclerView();
        inintAdapter();
        intPopupWindow();
        intClassifyPopupWindow();
        intEvent();
    }

    /**
     * Each popup toggle closes the window if it is already showing and otherwise opens it,
     * creating it on first use.
     */
    private void intEvent() {
        llTest.setOnClickListener((view) -> {
            if (!ObjectUtil.isNullOrEmpty(popupWindow)) {
                if (popupWindow.getPopupWindow().isShowing()) {
                    popupWindow.dissmiss();
                } else {
                    showPopupWindow();
                }
            } else {
                showPopupWindow();
            }
        });
        tv_gd.setOnClickListener((view) -> {
            startActivity(getContext(), ComboActivity.class);
        });
        rl_classify.setOnClickListener((view) -> {
            if (!ObjectUtil.isNullOrEmpty(classifyPopupWindow)) {
                if (classifyPopupWindow.getPopupWindow().isShowing()) {
                    classifyPopupWindow.dissmiss();
                } else {

                    showClassifyPopupWindow();
                    // The flow list is redrawn on every opening so it reflects subjects loaded
                    // since the popup content was built.
                    classifyPopupWindowAdapter.notifyDataSetChanged();
                }
            } else {

                showClassifyPopupWindow();
                classifyPopupWindowAdapter.notifyDataSetChanged();

            }
        });
        // Tapping this area inside the classify popup closes it; the check avoids dismissing a
        // window that was never built or is already hidden.
        rl_gb.setOnClickListener((view) -> {

            if (!ObjectUtil.isNullOrEmpty(classifyPopupWindow) && classifyPopupWindow.getPopupWindow().isShowing()) {

                classifyPopupWindow.dissmiss();
            }
        });

        // The empty tip acts as a reload button: it asks MainActivity's presenter to load exams
        // again and redraws the popup list in the callback. The cast assumes the fragment is
        // hosted by MainActivity; any other host throws ClassCastException.
        empty_rootview.findViewById(R.id.tv_empty_tip).setOnClickListener((view) -> {

            ((MainActivity) mActivity).getMvpPresenter().loadExams(() -> {

                if (popupAdapter != null) popupAdapter.notifyDataSetChanged();
            });


        });

        // Tapping a subject in the row passes its numeric id to the presenter as a string, so id
        // 12 becomes "12".
        classifyCouserAdapter.setChooseClassify((bean) -> {
            getMvpPresenter().setSubject_id(bean.getId() + "");


        });
        // Same subject choice made from the popup, which also closes the popup once a subject is
        // picked.
        classifyPopupWindowAdapter.setChooseClassify(bean -> {


            getMvpPresenter().setSubject_id(bean.getId() + "");
            if (!ObjectUtil.isNullOrEmpty(classifyPopupWindow)) {
                if (classifyPopupWindow.getPopupWindow().isShowing()) {
                    classifyPopupWindow.dissmiss();
                }
            }
        });
    }

    /**
     * Builds the exam picker content once: the list adapter gets MainActivity's exams, the exam id
     * saved through UserDaoHelper and the RecyclerView, and is wrapped with empty_rootview.
     */
    private void intPopupWindow() {
        popupView = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.layout_popw_type, null);
        RecyclerView popRecycerview = popupView.findViewById(R.id.rv_popw);
        popRecycerview.setLayoutManager(new LinearLayoutManager(mActivity));
        empty_rootview = LayoutInflater.from(mActivity).inflate(R.layout.empty_layout, null);
        ((TextView) empty_rootview.findViewById(R.id.tv_empty_tip)).setText("重新加载");
        // Full-size layout params are set explicitly because a view inflated with a null parent
        // gets none.
        empty_rootview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupAdapter = new BaseEmptyAdapter(new SuperTestAdapter(mActivity,
                ((MainActivity) mActivity).getMvpPresenter().getExams(),
                UserDaoHelper.getExamId(), true, popRecycerview), empty_rootview);

        popRecycerview.setAdapter(popupAdapter);
    }

    /**
     * The first call builds a full-screen popup without background dimming from popupView and
     * shows it below llTest; later calls only show the existing window again.
     */
    private void showPopupWindow() {
        if (popupWindow != null)
            popupWindow.showAsDropDown(llTest);
        else
            popupWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                    .setView(popupView)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .enableBackgroundDark(false)
                    .create()
                    .showAsDropDown(llTest);
    }

    /**
     * Must run after inintAdapter, because the popup adapter receives the presenter's
     * subjectCouser list and classifyCouserAdapter, which is still null if this runs first.
     */
    private void intClassifyPopupWindow() {
        classifyPopupView = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.layout_popw_type1, null);
        RecyclerView popRecycerview = classifyPopupView.findViewById(R.id.rv_popw1);
        rl_gb = classifyPopupView.findViewById(R.id.rl_gb);
        FlowLayoutManager manager = new FlowLayoutManager();
        // The 10 dp gap is converted to pixels for the current screen, e.g. 30 px at a density of
        // 3.
        popRecycerview.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        popRecycerview.setLayoutManager(manager);
        classifyPopupWindowAdapter = new ClassifyPopupWindowAdapter(getContext(),
                R.layout.popw_iten4, getMvpPresenter().subjectCouser, classifyCouserAdapter);
        popRecycerview.setAdapter(classifyPopupWindowAdapter);
    }

    /**
     * Same lazy build as showPopupWindow but from classifyPopupView; this popup is also anchored
     * below llTest.
     */
    private void showClassifyPopupWindow() {
        if (classifyPopupWindow != null)
            classifyPopupWindow.showAsDropDown(llTest);
        else
            classifyPopupWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                    .setView(classifyPopupView)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .enableBackgroundDark(false)
                    .create()
                    .showAsDropDown(llTest);
    }

    private void inintBanner() {
        //设置banner点击监听
        banner.setOnBannerListener(this);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());

    }

    /**
     * Each adapter is built over one of the presenter's lists, so refreshAdapter only has to
     * notify the adapters after those lists change.
     */
    private void inintAdapter() {
        comboCouserAdapter = new ComboCouserAdapter(getContext(),
                R.layout.couse_iten2, getMvpPresenter().comboCouser);
        classifyCouserAdapter = new ClassifyCouserAdapter(getContext(),
                R.layout.text_iten2, getMvpPresenter().subjectCouser);
        goodCouserAdapter = new GoodCouserAdapter(getContext(),
                R.layout.couse_iten2, getMvpPresenter().goodCouser);
        comboEmptyWrapper = new EmptyWrapper<>(comboCouserAdapter);
        goodEmptyWrapper = new EmptyWrapper<>(goodCouserAdapter);
        // Inflated against the target RecyclerView without attaching, so the empty view gets that
        // list's layout params.
        comboEmptyWrapper.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.emptyview2,rvCombo,false));
        goodEmptyWrapper.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.emptyview2,rvGood,false));
        rvCombo.setAdapter(comboEmptyWrapper);
        // The category row has no empty wrapper, so an empty subject list just leaves the row
        // blank.
        rvClassify.setAdapter(classifyCouserAdapter);
        rvGood.setAdapter(goodEmptyWrapper);
    }

    private void intRecyclerView() {
        // Registers this fragment for both the pull-to-refresh and the load-more callbacks.
        srRefresh.setOnRefreshLoadMoreListener(this);
        MyGridLayoutManager comboManager = new MyGridLayoutManager(mActivity, 2);
        // Categories are laid out in a single horizontal row.
        LinearLayoutManager classifyManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        MyGridLayoutManager goodManager = new MyGridLayoutManager(mActivity, 2);
        rvCombo.setLayoutManager(comboManager);
        rvClassify.setLayoutManager(classifyManager);
        rvGood.setLayoutManager(goodManager);
        // Both two-column grids have their own scrolling turned off through MyGridLayoutManager.
        goodManager.setScrollEnabled(false);
        comboManager.setScrollEnabled(false);
    }

    @Override
    public void OnBannerClick(int position) {

        // Passes the tapped banner position straight to the presenter.
        getMvpPresenter().setbanner(position);

    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The first argument is true here and false in onLoadMore; that is the only difference
        // between the two requests.
        getMvpPresenter().request(true, false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getMvpPresenter().request(false, false);
    }

    @Override
    public void refreshAdapter() {
        comboEmptyWrapper.notifyDataSetChanged();
        classifyCouserAdapter.notifyDataSetChanged();
        rvClassify.scrollToPosition(classifyCouserAdapter.getmClickPosition());
        goodEmptyWrapper.notifyDataSetChanged();
        srRefresh.finishRefresh();
        srRefresh.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(SwitchExamEvent event) {
        UserDaoHelper.savaExam(event.commonBean.getId(), event.commonBean.getName());
        tvTest.setText(event.commonBean.getName());
        if (popupWindow != null && popupWindow.getPopupWindow().isShowing()) {
            popupWindow.dissmiss();
        }
        srRefresh.autoRefresh();
    }

    /**
     * These getters let holders of ICourseView reach the banner, the exam label, the refresh
     * layout and the category adapter.
     */
    @Override
    public Banner getBanner() {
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

    @Override
    public ClassifyCouserAdapter getClassifyCouserAdapter() {
        return classifyCouserAdapter;
    }


}
