/*
 * Shows one course's details page: a video player on top, the course title and price, a teacher
 * strip, and three tabbed fragments (details, directory, evaluation) inside a pull-to-refresh
 * layout. initView builds, in order, the fragments, the teacher and class-package adapters over
 * presenter lists, both popups and their click handlers. onInvoke then asks the presenter for
 * data, which comes back through successful and the many small view setters. The share and package
 * popups pause the video while open and resume it on dismiss. The playback URL and position are
 * saved on pause, replayed on resume and cleared on destroy, and an EventBus message with code 3
 * requests a lesson's play URL.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseJZExoPlayer;
import com.drarovik.main.chaosw.custom.CustomActionController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.Presenter.CourseDetailsPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.ChobxTeacherAdapter;
import com.drarovik.main.chaosw.mvp.View.adapter.SujiectPopwAdapter;
import com.drarovik.main.chaosw.mvp.View.fragment.DetailsFragment;
import com.drarovik.main.chaosw.mvp.View.fragment.DirectoryFragment;
import com.drarovik.main.chaosw.mvp.View.fragment.EvaluationFragment;
import com.drarovik.main.chaosw.mvp.View.iview.ICourseDetailsView;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;
import com.drarovik.main.chaosw.util.CallSerVice;
import com.drarovik.main.chaosw.util.CustomPopWindow;
import com.drarovik.main.chaosw.util.CustomRequestOption;
import com.drarovik.main.chaosw.util.SharedPrefUtil;
import com.drarovik.main.chaosw.util.statusbar.StatusBarCompat;
import com.drarovik.main.chaosw.widget.RecyclerScrollView;
import com.drarovik.main.chaosw.widget.SupportPopupWindow;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseDetailsActivity extends BaseJZExoPlayer<CourseDetailsPresenter> implements ICourseDetailsView {
    @BindView(R.id.videoplayer)
    MyJZVideoPlayerStandard videoplayer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_teacher)
    LinearLayout ll_teacher;
    @BindView(R.id.rc_teacher)
    RecyclerView rc_teacher;

    @BindView(R.id.rb_details)
    RadioButton rbDetails;
    @BindView(R.id.rb_directory)
    RadioButton rbDirectory;
    @BindView(R.id.rb_evaluation)
    RadioButton rbEvaluation;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.scrollview)
    RecyclerScrollView scrollview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.ll_server)
    LinearLayout llServer;
    @BindView(R.id.ll_apply)
    LinearLayout llApply;
    @BindView(R.id.ll_sujiect)
    LinearLayout llSujiect;
    @BindView(R.id.tv_sujiect)
    TextView tvSujiect;
    @BindView(R.id.tv_line)
    TextView tv_line;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout relativeLayoutBack;
    @BindView(R.id.log)
    ImageView mLog;
    /**
     * Built over mvpPresenter.teacherData; checking a teacher sends its list position to the
     * presenter.
     */
    private ChobxTeacherAdapter chobxTeacherAdapter;
    /**
     * Lists the presenter's classes in the package popup, two per row; its checked class id is
     * what the buy button sends.
     */
    public SujiectPopwAdapter sujiectPopwAdapter;
    private CourseDetails courseDetails;
    //弹窗分享按钮
    private ImageView wb;
    private ImageView qq;
    private ImageView wx;
    private ImageView pyq;
    private ImageView qx;
    /**
     * Order matters: successful and setIndexSelected address these by index, 0 details, 1
     * directory, 2 evaluation.
     */
    private Fragment[] mFragments;
    /**
     * Share popup, created on the first showSharePopupWindow and null until then; also handed out
     * through getCustomPopWindow.
     */
    public CustomPopWindow customPopWindow;
    //弹窗支付按钮
    ImageView magPopImage;
    TextView popTitleText;
    TextView popPriceText;
    RecyclerView popSujiectList;
    Button popBuyButton;
    /**
     * Inflated once in intPackagePopupWindow with no parent; popupWindow is created around it once
     * and reused on later opens.
     */
    private ViewGroup packagePopupView;
    private ViewGroup sharePopupView;
    /**
     * Index of the tab fragment now shown; -1 means none has been added yet, which makes
     * setIndexSelected add instead of hide.
     */
    public int mIndex = -1;
    /**
     * Shared-preference keys for the last playing URL and position: written in onPause, read in
     * onResume, reset in onDestroy.
     */
    public static final String URL = "url", MRECORD = "mRecord";
    /**
     * Lesson id taken from the last code-3 EventBus message.
     */
    public int less_id;
    private SupportPopupWindow popupWindow;
    /**
     * Share targets passed to mvpPresenter.share, one per share icon.
     */
    public static final String QQSPACE = "QQSPACE";
    public static final String QQ = "QQ";
    public static final String WECHAT = "Wechat";
    public static final String MOMENTS = "MOMENTS";

    @Override
    protected int setLayout() {
        return R.layout.activity_course_details;
    }

    @Override
    protected MyJZVideoPlayerStandard setMyJZVideoPlayerStandard() {
        return videoplayer;
    }

    @Override
    protected boolean setIsFullScreen() {
        return false;
    }

    /**
     * 设置视图和属性
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        //注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // The check avoids a second registration if initView runs again; onDestroy
            // unregisters.
            EventBus.getDefault().register(this);
        }
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black));
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        // Order matters: the adapters and popup views built by these three calls must exist before
        // intEvent subscribes to them, or it would touch null fields.
        intFragmentAdapterRecyclerView();
        intPackagePopupWindow();
        intSharePopupWindow();
        intEvent();

    }

    @Override
    public boolean isCheckLogin() {
        return false;
    }

    @Override
    protected void onInvoke() {
        // Starts the load; the presenter answers through successful, refreshAdapter and the view
        // setters below.
        mvpPresenter.request();
    }

    @Override
    protected CourseDetailsPresenter createPresenter() {
        return new CourseDetailsPresenter(this);
    }

    /**
     * 获取请求数据成功
     */
    @Override
    public void successful(Object o) {
        // The cast assumes the presenter passes a CourseDetails. The same object goes to all three
        // fragments by fixed index, so mFragments must already be built by initView; the directory
        // fragment receives it through its presenter instead.
        courseDetails = (CourseDetails) o;
        ((DetailsFragment) mFragments[0]).setDatas(courseDetails);
        ((DirectoryFragment) mFragments[1]).getMvpPresenter().setDatas(courseDetails);
        ((EvaluationFragment) mFragments[2]).setDatas(courseDetails);
    }

    /**
     * 更新适配器数据
     */
    @Override
    public void refreshAdapter() {
        // Both adapters were built over presenter lists (teacherData, classes); call this after
        // the presenter changes them.
        chobxTeacherAdapter.notifyDataSetChanged();
        sujiectPopwAdapter.notifyDataSetChanged();
    }


    private void intFragmentAdapterRecyclerView() {
        mFragments = new Fragment[]{new DetailsFragment(), new DirectoryFragment(), new EvaluationFragment()};
        // Opens on the directory tab: with mIndex still -1 this adds DirectoryFragment to the
        // container and disables refresh and load-more.
        setIndexSelected(1);
        rc_teacher.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // mvpPresenter must already exist here, since its teacherData list is read directly.
        chobxTeacherAdapter = new ChobxTeacherAdapter(mContext, R.layout.popw_iten3, mvpPresenter.teacherData);
        rc_teacher.setAdapter(chobxTeacherAdapter);
    }

    /**
     * 初始化分享弹窗
     */
    private void intSharePopupWindow() {
        // Inflated without a parent, so the popup supplies its layout; the icons are looked up
        // once so intEvent can bind them.
        sharePopupView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_popw_share, null);
        wb = sharePopupView.findViewById(R.id.iv_wb);
        qq = sharePopupView.findViewById(R.id.iv_qq);
        wx = sharePopupView.findViewById(R.id.iv_wx);
        pyq = sharePopupView.findViewById(R.id.iv_pyq);
        qx = sharePopupView.findViewById(R.id.iv_qx);
    }

    /**
     * 初始化支付弹窗
     */
    private void intPackagePopupWindow() {
        packagePopupView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_popw_sujiect, null);
        magPopImage = packagePopupView.findViewById(R.id.iv_mag_pop);
        popTitleText = packagePopupView.findViewById(R.id.tv_title_pop);
        popPriceText = packagePopupView.findViewById(R.id.tv_price_pop);
        popSujiectList = packagePopupView.findViewById(R.id.rv_sujiect_pop);
        popBuyButton = packagePopupView.findViewById(R.id.bt_buy_pop);
        // Class packages are laid out in two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        popSujiectList.setLayoutManager(layoutManager);
        sujiectPopwAdapter = new SujiectPopwAdapter(mContext, R.layout.popw_iten2, mvpPresenter.classes);
        popSujiectList.setAdapter(sujiectPopwAdapter);
    }

    @Override
    public void oneStatePlaying(String url, long mRecord) {
        // Plays the given URL from position mRecord, passing an empty third argument to payler.
        payler(url, mRecord, "");
    }

    /**
     * 初始化点击事件
     */
    @SuppressLint("CheckResult")
    private void intEvent() {
        chobxTeacherAdapter.setOnCheckedChanged(new ChobxTeacherAdapter.CheckedChanged() {
            @Override
            public void onCheckedChanged(int position) {
                // The position is sent as a string, so position 2 becomes "2".
                mvpPresenter.seTeacherId(position + "");
            }
        });
        RxView.clicks(relativeLayoutBack).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                LogUtils.d("退出");
                finish();
            }
        });
        RxView.clicks(llServer).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Reads the agency contact from the stored user and hands it to the call helper
                // with this activity as context.
                CallSerVice.callSerVicePhone(CustomActionController.getAgencyIconBean(UserDaoHelper.readUser()).getAgency_contact(), CourseDetailsActivity.this);
            }
        });
        RxView.clicks(tvShare).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The popup is shown before playback pauses; its dismiss listener resumes it.
                showSharePopupWindow();
                stopStatePause();
            }
        });
        RxView.clicks(llApply).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mvpPresenter.skip();
            }
        });
        RxView.clicks(llSujiect).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showPackagePopupWindow();
                stopStatePause();
            }
        });
        RxView.clicks(popBuyButton).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Sends the checked class id as a string, then closes the package popup, whose
                // dismiss listener restores brightness and resumes the video. popupWindow stays
                // null until the popup has been opened once.
                mvpPresenter.seClassId(sujiectPopwAdapter.getCheckedClassId() + "");
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        RxView.clicks(wb).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                mvpPresenter.share(QQSPACE);
            }
        });
        RxView.clicks(qq).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                mvpPresenter.share(QQ);
            }
        });
        RxView.clicks(wx).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                mvpPresenter.share(WECHAT);
            }
        });
        RxView.clicks(pyq).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) {
                mvpPresenter.share(MOMENTS);
            }
        });
        RxView.clicks(qx).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                // The cancel icon only closes the share popup; nothing is shared.
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
            }
        });
        sujiectPopwAdapter.setOnCheckedChanged(new SujiectPopwAdapter.CheckedChanged() {
            @Override
            public void onCheckedChanged(CourseDetails.ClassesBean classesBean) {
                // Rebinds every item after a new class is checked; the chosen bean itself is not
                // used here.
                sujiectPopwAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置logo
     */
    @Override
    public void setIvLog(String url) {
        // Concatenating "" lets a null URL be logged as "null".
        LogUtils.d(url + "");
        Glide.with(this).load(url).into(mLog);
    }

    @Override
    public void packageType(int v) {
        // v is a View visibility constant such as View.VISIBLE or View.GONE, as in the other int
        // setters below.
        llSujiect.setVisibility(v);
    }

    @Override
    public void tv_title(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void ll_teacher(int v) {
        ll_teacher.setVisibility(v);
    }

    @Override
    public void tv_line(int v) {
        tv_line.setVisibility(v);
    }

    @Override
    public void tv_sujiect(String text) {
        tvSujiect.setText(text);
    }

    @Override
    public void tv_price(String price) {
        tvPrice.setText(price);
    }


    @Override
    public void ivMagPop(String url) {
        // Loads into the package popup image with the shared CustomRequestOption.options.
        Glide.with(mContext).load(url).apply(CustomRequestOption.options).into(magPopImage);
    }

    @Override
    public void tvTitlePop(String title) {
        popTitleText.setText(title);
    }

    @Override
    public void tvPricePop(String price) {
        // Prefixes the yuan sign, so "99" shows as "¥99".
        popPriceText.setText("¥" + price);
    }

    @Override
    public void setIvback(int visible) {
        relativeLayoutBack.setVisibility(visible);
    }

    @Override
    public void setVideoplayer(int v) {
        videoplayer.setVisibility(v);
    }

    @Override
    public void setRbEvaluation(String text) {
        rbEvaluation.setText(text);
    }

    @Override
    public ChobxTeacherAdapter getChobxTeacherAdapter() {
        return chobxTeacherAdapter;
    }

    @Override
    public CustomPopWindow getCustomPopWindow() {
        return customPopWindow;
    }

    public SmartRefreshLayout getSmartrefreshlayout() {
        return smartrefreshlayout;
    }

    /**
     * 根据所选页签设置刷新布局的状态
     */
    public void setRefreshForTab(int index) {
        // Only tabs 0 to 2 change anything: details and directory turn off both gestures, and
        // evaluation turns on pull-to-refresh and load-more. Any other index leaves the previous
        // state.
        if (index == 0) {
            smartrefreshlayout.setEnableLoadMore(false);
            smartrefreshlayout.setEnableRefresh(false);
        }
        if (index == 1) {
            smartrefreshlayout.setEnableLoadMore(false);
            smartrefreshlayout.setEnableRefresh(false);
        }

        if (index == 2) {
            smartrefreshlayout.setEnableLoadMore(true);
            smartrefreshlayout.setEnableRefresh(true);
        }

    }

    /**
     * 弹出分享的窗口
     */
    private void showSharePopupWindow() {
        // Built on first use from sharePopupView, then reused on later opens.
        if (customPopWindow != null) {
            customPopWindow.showAtLocation(tvShare, Gravity.CENTER, 0, 0);
        } else {
            customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(sharePopupView)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .setBgDarkAlpha(0.5f)  //控制亮度
                    .create()
                    .showAtLocation(tvShare, Gravity.CENTER, 0, 0);
        }
        // The listener is set again on every show; on dismiss the window alpha returns to 1.0 and
        // playback resumes.
        customPopWindow.getPopupWindow().setOnDismissListener(
                () -> {
                    setBackgroundAlpha(1.0f);
                    onStatePlaying();
                }
        );
    }


    /**
     * 弹出课程包的窗口
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private void showPackagePopupWindow() {
        // Created once and reused; the dismiss listener below is replaced on every open.
        if (popupWindow == null) {
            popupWindow = new SupportPopupWindow(packagePopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //窗口关闭时恢复背景并继续播放
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
                onStatePlaying();
            }
        });
        // popupwindow获取焦点
        popupWindow.setFocusable(true);
        // 点击外部popueWindow消失
        popupWindow.setOutsideTouchable(true);
        // Dims the whole activity window to half opacity while the popup is up; the dismiss
        // listener undoes it.
        setBackgroundAlpha(0.5f);
        // A background drawable is set because some Android versions dismiss a PopupWindow on
        // outside touch only when it has one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored at the bottom centre of the window holding the fragment container.
        popupWindow.showAtLocation(fl, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick({R.id.rb_details, R.id.rb_directory, R.id.rb_evaluation})
    public void onClick(View view) {
        // Maps each tab button to its fragment index; other ids do nothing.
        switch (view.getId()) {
            case R.id.rb_details:
                setIndexSelected(0);
                break;
            case R.id.rb_directory:
                setIndexSelected(1);
                break;
            case R.id.rb_evaluation:
                setIndexSelected(2);
                break;
        }
    }

    private void setIndexSelected(int index) {
        // Re-selecting the shown tab returns early, so the refresh state is not reapplied.
        if (mIndex == index) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
//开启Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On the first call there is nothing to hide, so the chosen fragment is just added.
        if (mIndex == -1) {
            transaction.add(R.id.fl, mFragments[index])
                    .show(mFragments[index]);
        } else {
            transaction.hide(mFragments[mIndex]);
            // Fragments are added only on their first visit and hidden afterwards, so each keeps
            // its state. For example, moving from directory (1) to details (0) hides 1 and adds 0;
            // going back hides 0 and shows 1.
            if (!mFragments[index].isAdded()) {
                transaction.add(R.id.fl, mFragments[index])
                        .show(mFragments[index]);
            } else {
                transaction.show(mFragments[index]);
            }
        }
        // commit schedules the transaction rather than running it at once, but the refresh state
        // and mIndex are updated right away.
        transaction.commit();
        setRefreshForTab(index);
        mIndex = index;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole window, not of a scrim: 0.5 greys out everything and 1.0
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the agency video logo each time the activity returns to the foreground.
        setIvLog(UserDaoHelper.getLogoUrl().getAgency_video_logo());
        LogUtils.d("onResume");
        // Replays only when both a URL and a nonzero position were saved; a video saved at
        // position 0 is not replayed here.
        if (!SharedPrefUtil.getInstance().getString(URL, "").isEmpty()) {
            if (SharedPrefUtil.getInstance().getLong(MRECORD, 0) != 0) {
                payler(SharedPrefUtil.getInstance().getString(URL, ""), SharedPrefUtil.getInstance().getLong(MRECORD, 0), "");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d("当前播放地址" + videoplayer.getCurrentUrl() + "\n" + "当前进度" + jzExoPlayer.getCurrentPosition());
        // The URL and position are read before releaseAllVideos stops all players.
        SharedPrefUtil.getInstance().putString(URL, videoplayer.getCurrentUrl() + "");
        SharedPrefUtil.getInstance().putLong(MRECORD, jzExoPlayer.getCurrentPosition());
        JZVideoPlayer.releaseAllVideos();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the keys keeps a later instance of this page from replaying this course's video
        // in onResume.
        SharedPrefUtil.getInstance().putString(URL, "");
        SharedPrefUtil.getInstance().putLong(MRECORD, 0);
        EventBus.getDefault().unregister(this);
    }


    /**
     * 接收事件并请求课时地址
     */
    @Subscribe
    public void payUrlEventBusMessg(EventBusMess eventBusMess) {
        // Null messages and any code other than 3 are ignored. With EventBus's default thread
        // mode, this runs on the thread that posted the event.
        if (eventBusMess != null) {
            if (eventBusMess.code == 3) {
                less_id = eventBusMess.less_id;
                // less_id is stored first, then the presenter is asked for that lesson's URL,
                // passing already_time along.
                mvpPresenter.getPayUrl(eventBusMess.less_id, eventBusMess.already_time);
            }
        }
    }

    /**
     * Extras are keyed "type", "IMAGEVIEW" and "ID"; any reader must use the same keys.
     */
    public static void startAction(Context context, String type, String imageUrl, String id) {
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("IMAGEVIEW", imageUrl);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }
}
