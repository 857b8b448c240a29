/*
 * Runs the course playback screen: a video player on top, a frame below that holds three tabs
 * (lesson directory, notes, answers), teacher and year filters, download controls, a note editor
 * popup and a share popup. It is the view side of MyCoursePlayPresenter. User actions are
 * forwarded to the presenter, and the presenter calls back through the IMyCoursePlayView methods
 * to change visibility, text, adapters and popups. The shared state is less_id, the lesson being
 * watched. Whenever it changes (next video, an event-driven lesson switch, a year or teacher
 * filter change) the current position is uploaded for the old lesson first. The playback url and
 * position are written to shared preferences on pause, replayed on resume, and cleared at creation
 * and destruction.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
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

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseJZExoPlayer;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.Presenter.MyCoursePlayPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.ChobxTeacherAdapter;
import com.drarovik.main.chaosw.mvp.View.fragment.AnswerFragment;
import com.drarovik.main.chaosw.mvp.View.fragment.BoughtDirectoryFragment;
import com.drarovik.main.chaosw.mvp.View.fragment.NotesFragment;
import com.drarovik.main.chaosw.mvp.View.fragment.OfflineCourseFragment;
import com.drarovik.main.chaosw.mvp.View.iview.IMyCoursePlayView;
import com.drarovik.main.chaosw.mvp.model.CoursesPlay;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.CustomPopWindow;
import com.drarovik.main.chaosw.util.SharedPrefUtil;
import com.drarovik.main.chaosw.util.statusbar.StatusBarCompat;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.RecyclerScrollView;
import com.drarovik.main.chaosw.widget.SupportPopupWindow;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hands videoplayer to the player base class, asks for no full screen, and receives
 * pull-to-refresh and load-more callbacks from smartrefreshlayout.
 */
public class MyCoursePlayActivity extends BaseJZExoPlayer<MyCoursePlayPresenter> implements IMyCoursePlayView, OnRefreshLoadMoreListener {

    /**
     * Held as a field because the download buttons and the exit handler call its adapter and
     * downloadAll directly; it is the same object as mFragments[0].
     */
    public BoughtDirectoryFragment directoryFragment;//目录
    @BindView(R.id.rb_directory)
    RadioButton rbDirectory;
    @BindView(R.id.rb_notes)
    RadioButton rbNotes;
    @BindView(R.id.rb_answer)
    RadioButton rbAnswer;

    private ChobxTeacherAdapter chobxTeacherAdapter;

    public static final String CLASS_ID = "class_id";//班级id
    /**
     * Title passed to the evaluation screen while lesson_review_type is 0, meaning the lesson has
     * not been reviewed yet.
     */
    public static final String REVIEW_SUBMISSION = "评价提交";
    /**
     * VISIBLE and INVISIBLE are the values written to the presenter's llDownState when the
     * download bar is shown or hidden.
     */
    public static final String VISIBLE = "visible";
    public static final String INVISIBLE = "invisible";
    public static final String DOWNLOAD = "download";
    public static final String CLASSNAME = "classname";
    public static final String IMAGEVIEW = "IMAGEVIEW";
    @BindView(R.id.ll_teacher)
    LinearLayout ll_teacher;
    @BindView(R.id.rc_teacher)
    RecyclerView rc_teacher;
    @BindView(R.id.ll_year)
    LinearLayout ll_year;

    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rg_year)
    RadioGroup rgYear;

    @BindView(R.id.videoplayer)
    MyJZVideoPlayerStandard videoplayer;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;//评价
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_customer_service)
    ImageView imageView;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.bt_all_down)
    Button btAllDown;
    @BindView(R.id.bt_management_down)
    Button btManagementDown;
    @BindView(R.id.scrollview)
    RecyclerScrollView scrollview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout relativeLayoutBack;//返回

    private Button btAdd;// 提交笔记按钮
    private Button btCacen;//取消笔记按钮
    private ContainsEmojiEditText mEtNotes;
    private TextView tvNotesNuber;//编辑笔记数字
    private ImageView wx;
    private ImageView qq;
    private ImageView qx;
    private ImageView pyq;
    private ImageView wb;
    /**
     * Share popup content, inflated once in intSharePopupWindow and reused each time the share
     * popup is shown.
     */
    private ViewGroup sharePopupView;
    /**
     * Created lazily by the first showPopupWindow call and reused afterwards; it stays null until
     * then, so the cancel handler checks it.
     */
    private SupportPopupWindow popupWindow;
    /**
     * Note editor content, inflated once; its buttons and text field are wired in intEvent.
     */
    private View notesPopupView;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;


    @BindView(R.id.log)
    ImageView mLog;//视频右上logo

    /**
     * Tab fragments by index: 0 directory, 1 notes, 2 answers, matching the radio buttons and
     * mIndex.
     */
    private Fragment[] mFragments;
    /**
     * The value -1 means no tab has been added yet, which makes setIndexSelected add a fragment
     * instead of hiding one.
     */
    public int mIndex = -1;//当前tab
    /**
     * Lesson whose play record is uploaded; 0 until successful, the completion listener or an
     * event sets it.
     */
    private int less_id = 0;
    /**
     * True while the directory list is in download-selection mode; tvDown toggles it and tvExit
     * clears it.
     */
    boolean downloading = false;
    public CustomPopWindow customPopWindow;

    @Override
    protected void onResume() {
        super.onResume();
        setIvLog(UserDaoHelper.getLogoUrl().getAgency_video_logo());
        LogUtils.d("onResume");
        // Replays only when onPause saved both a non-empty url and a non-zero position, so a video
        // paused at position 0 is not restored here.
        if (!SharedPrefUtil.getInstance().getString("url", "").isEmpty() && ((SharedPrefUtil.getInstance().getLong("mRecord", 0)) != 0)) {
            payler(SharedPrefUtil.getInstance().getString("url", ""), (SharedPrefUtil.getInstance().getLong("mRecord", 0)), "");
        }
    }

    @Override
    public void setIvLog(String url) {
        LogUtils.d(url + "");
        Glide.with(this).load(url).into(mLog);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Url and position are read before releaseAllVideos below, so onResume can restart from
        // the same point; the same position is also uploaded as the lesson's play record.
        SharedPrefUtil.getInstance().putString("url", videoplayer.getCurrentUrl() + "");
        SharedPrefUtil.getInstance().putLong("mRecord", jzExoPlayer.getCurrentPosition());
        mvpPresenter.uploadPlayRecord(less_id + "", jzExoPlayer.getCurrentPosition());
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the saved url and position keeps a later instance of this screen from replaying
        // a stale video.
        SharedPrefUtil.getInstance().putString("url", "");
        SharedPrefUtil.getInstance().putLong("mRecord", 0);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_course_pay;
    }

    @Override
    protected MyJZVideoPlayerStandard setMyJZVideoPlayerStandard() {
        return videoplayer;
    }

    @Override
    protected boolean setIsFullScreen() {
        return false;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // EventBus throws if a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Resets the stored url and position, so the resume check finds nothing to replay until
        // onPause writes them.
        SharedPrefUtil.getInstance().putString("url", "");
        SharedPrefUtil.getInstance().putLong("mRecord", 0);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black));
        initFragment();
        intAdapterRecyclerView();
        intPopupWindow();
        intSharePopupWindow();
        // intEvent attaches listeners to chobxTeacherAdapter and to views from both popups, so it
        // must run after the three init calls above; the presenter request comes last.
        intEvent();
        mvpPresenter.request();
    }

    private void initFragment() {
        directoryFragment = new BoughtDirectoryFragment();
        NotesFragment notesFragment = new NotesFragment();
        AnswerFragment answerFragment = new AnswerFragment();
        mFragments = new Fragment[]{directoryFragment, notesFragment, answerFragment};
        // Nothing is shown before this; with mIndex at -1 the directory fragment is added and
        // shown.
        setIndexSelected(0);
    }

    private void intAdapterRecyclerView() {
        // Lets load-more fire even when the list is too short to fill the screen.
        smartrefreshlayout.setEnableLoadMoreWhenContentNotFull(true);
        smartrefreshlayout.setOnRefreshLoadMoreListener(this);
        rc_teacher.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter works on the presenter's teacherData list itself, so presenter changes
        // appear after refreshAdapter notifies it.
        chobxTeacherAdapter = new ChobxTeacherAdapter(mContext, R.layout.popw_iten3, mvpPresenter.teacherData);
        rc_teacher.setAdapter(chobxTeacherAdapter);
    }

    private void intPopupWindow() {
        // Inflated with no parent, so the popup's own width and height decide its size.
        notesPopupView = LayoutInflater.from(this).inflate(R.layout.layout_add_notes, null);
        mEtNotes = notesPopupView.findViewById(R.id.et_notes);
        tvNotesNuber = notesPopupView.findViewById(R.id.tv_notes_nuber);
        btCacen = notesPopupView.findViewById(R.id.bt_cacen);
        btAdd = notesPopupView.findViewById(R.id.bt_add);
    }

    private void intSharePopupWindow() {
        sharePopupView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_popw_share, null);
        wb = sharePopupView.findViewById(R.id.iv_wb);
        qq = sharePopupView.findViewById(R.id.iv_qq);
        wx = sharePopupView.findViewById(R.id.iv_wx);
        pyq = sharePopupView.findViewById(R.id.iv_pyq);
        qx = sharePopupView.findViewById(R.id.iv_qx);

    }

    @SuppressLint("CheckResult")
    private void intEvent() {

        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        RxView.clicks(tvEvaluation)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        LogUtils.d("图片地址" + mvpPresenter.picture
                                + "\n班级名字"+mvpPresenter.getmCoursesPlay().getClass_name()
                                + "\n正在看的课时id" + less_id
                                + "\n班级id"+ mvpPresenter.getmCoursesPlay().getClass_id()
                                + "\n评价类型"+mvpPresenter.getmCoursesPlay().getLesson_review_type());
                        // Picks the evaluation screen mode from lesson_review_type: 0 gives the
                        // submission title, any other value the details title. onActivityResult
                        // sets the type to 1 after a successful submission, so the next click
                        // opens details.
                        EvaluationActivity.startAction(MyCoursePlayActivity.this
                                , mvpPresenter.picture
                                , mvpPresenter.getmCoursesPlay().getClass_name()
                                , less_id + ""
                                , mvpPresenter.getmCoursesPlay().getClass_id()
                                , mvpPresenter.getmCoursesPlay().getLesson_review_type() == 0 ? REVIEW_SUBMISSION : "评价详情");
                    }
                });
        RxView.clicks(relativeLayoutBack).subscribe(o -> {
            finish();
        });
        RxView.clicks(tvExit).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Leaves download mode: the label goes back to download, the flag is cleared, and
                // the presenter and the directory adapter are told.
                tvDown.setText("下载");
                downloading = false;
                mvpPresenter.setExit();
                directoryFragment.getAdapter().downloadState(false);
            }
        });
        RxView.clicks(tvDown).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Acts only on the directory tab. Example: with downloading false a click shows
                // llDown, changes the label to cancel, turns on selection in the adapter and
                // requests storage permission, then sets the flag to true; the next click reverses
                // each step.
                if (mIndex == 0) {
                    if (downloading) {
                        mvpPresenter.llDownState = INVISIBLE;
                        setLlDown(View.GONE);
                        tvDown.setText("下载");
                        directoryFragment.getAdapter().downloadState(false);
                    } else {
                        mvpPresenter.llDownState = VISIBLE;
                        setLlDown(View.VISIBLE);
                        tvDown.setText("取消");
                        directoryFragment.getAdapter().downloadState(true);
                        // Permission is requested only on entering download mode, not on leaving
                        // it.
                        accessPermissions();
                    }
                    downloading = !downloading;
                }
            }
        });
        RxView.clicks(tvShare).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showSharePopupWindow();
                // Playback pauses while the share popup is open; the popup's dismiss listener
                // resumes it.
                stopStatePause();
            }
        });
        RxView.clicks(imageView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The presenter chooses what this icon does from the current tab index and lesson
                // id; it also sets the icon's visibility and image per tab through setImageView
                // and setImageViewResources.
                mvpPresenter.chooseWay(mIndex, less_id);
            }
        });
        RxView.clicks(btCacen).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        RxView.clicks(btAdd).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The note is tied to the current lesson and the current playing position; the
                // presenter reads the text back through getEditTextNotes.
                mvpPresenter.addNotes(less_id, videoplayer.getCurrentPositionWhenPlaying());
            }
        });
        RxTextView.textChanges(mEtNotes).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                // Shows the typed length out of 500, for example 12 characters gives "12/500字";
                // the input itself is not capped here.
                tvNotesNuber.setText(charSequence.length() + "/500字");
            }
        });
        RxView.clicks(wb).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Each share icon passes its own target key to the presenter.
                mvpPresenter.share("QQSPACE");
            }
        });
        RxView.clicks(qq).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mvpPresenter.share("QQ");
            }
        });
        RxView.clicks(wx).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mvpPresenter.share("Wechat");
            }
        });
        RxView.clicks(pyq).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mvpPresenter.share("MOMENTS");
            }
        });
        RxView.clicks(qx).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Closes the share popup; its dismiss listener restores the window alpha and
                // resumes playback.
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
            }
        });
        RxView.clicks(btManagementDown).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(mContext, OfflineCourseFragment.class);
            }
        });
        RxView.clicks(btAllDown).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Download-all is handled by the directory fragment, which owns the lesson list.
                directoryFragment.downloadAll();
            }
        });
        RxView.clicks(rbNew).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Progress of the current lesson is uploaded before the year list is switched;
                // year index 0 is the new list and 1 the old one.
                mvpPresenter.uploadPlayRecord(less_id + "", jzExoPlayer.getCurrentPosition());
                mvpPresenter.selectionYear(0);
            }
        });
        RxView.clicks(rbOld).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mvpPresenter.uploadPlayRecord(less_id + "", jzExoPlayer.getCurrentPosition());
                mvpPresenter.selectionYear(1);
            }
        });
        chobxTeacherAdapter.setOnCheckedChanged(new ChobxTeacherAdapter.CheckedChanged() {
            @Override
            public void onCheckedChanged(int position) {
                // The teacher position is sent to the presenter as a string after the current
                // progress is uploaded.
                mvpPresenter.uploadPlayRecord(less_id + "", jzExoPlayer.getCurrentPosition());
                mvpPresenter.seTeacher(position + "");
            }
        });
        videoplayer.setPlayToCompleteListening(new MyJZVideoPlayerStandard.PlayToCompleteListening() {
            @Override
            public void playToComplete() {
                // Uploads progress for the finished lesson, then stores the id the presenter
                // returns for the next video, so later uploads target the new lesson.
                mvpPresenter.uploadPlayRecord(less_id + "", jzExoPlayer.getCurrentPosition());
                less_id = mvpPresenter.PlayingNextVideo(less_id);
            }
        });
    }

    @Override
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public void showPopupWindow() {
        // Created on first use only; later calls reuse the same window and editor view.
        if (popupWindow == null) {
            popupWindow = new SupportPopupWindow(notesPopupView, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Replaced on every show; on dismiss it restores full window opacity and resumes playback.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
                onStatePlaying();
            }
        });
        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);
        // Dims the whole window to half opacity while the editor is open; the dismiss listener
        // undoes this.
        setBackgroundAlpha(0.5f);
        // Set together with outside-touchable so a touch outside the popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(videoplayer, Gravity.CENTER, 0, 0);
    }

    @Override
    public void showSharePopupWindow() {
        // The popup is built once from sharePopupView; later calls just show the existing one.
        if (customPopWindow != null) {
            customPopWindow.showAtLocation(tvShare, Gravity.CENTER, 0, 0);
        } else {
            customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(sharePopupView)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.5f)
                    .create()
                    .showAtLocation(tvShare, Gravity.CENTER, 0, 0);
        }

        // Set after each show on the underlying PopupWindow; it restores window alpha, which
        // showPopupWindow may have changed, and resumes playback.
        customPopWindow.getPopupWindow().setOnDismissListener(() -> {
            setBackgroundAlpha(1.0f);
            onStatePlaying();
        });
    }

    private void setIndexSelected(int index) {
        // Reselecting the current tab does nothing.
        if (mIndex == index) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // First call: add and show, with nothing to hide.
        if (mIndex == -1) {
            ft.add(R.id.fl, mFragments[index]).show(mFragments[index]);
        } else {
            // Example: going from tab 0 to 2 hides fragment 0 and adds fragment 2 on its first
            // visit; going back to 0 hides 2 and only shows 0, because it is already added.
            ft.hide(mFragments[mIndex]);
            if (!mFragments[index].isAdded()) {
                ft.add(R.id.fl, mFragments[index]).show(mFragments[index]);
            } else {
                ft.show(mFragments[index]);
            }
        }
        ft.commit();
        // Shown tabs are not in a ViewPager, so nothing else tells them they are visible and
        // their lazy first load would never run.
        mFragments[index].setUserVisibleHint(true);
        // mIndex is updated only after this, so the hide above used the previous tab.
        mvpPresenter.ImageViewButton(index);
        mIndex = index;
    }

    /**
     * Sets opacity for the whole window: 1.0 is opaque and 0.5 is the dimmed value the popups use.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.rb_directory, R.id.rb_notes, R.id.rb_answer})
    public void onClick(View view) {
        // Each tab button maps to its fragment index in mFragments.
        switch (view.getId()) {
            case R.id.rb_directory:
                setIndexSelected(0);
                break;
            case R.id.rb_notes:
                setIndexSelected(1);
                break;
            case R.id.rb_answer:
                setIndexSelected(2);

                break;
        }
    }

    /**
     * 获取刷新控件
     */
    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartrefreshlayout;
    }

    /**
     * 获取笔记内容
     *
     * @return 返回笔记
     */
    @Override
    public String getEditTextNotes() {
        // Trimmed, so input made only of whitespace comes back as an empty string.
        return mEtNotes.getText().toString().trim();
    }

    @Override
    public void refreshAdapter() {
        // Redraws the teacher list after the presenter changes teacherData.
        chobxTeacherAdapter.notifyDataSetChanged();
    }

    @Override
    protected MyCoursePlayPresenter createPresenter() {
        // The presenter receives this activity as its view.
        return new MyCoursePlayPresenter(this);
    }

    @Override
    public void setLlDown(int visibility) {
        llDown.setVisibility(visibility);
    }

    @Override
    public void setImageView(int visibility) {
        imageView.setVisibility(visibility);
    }

    @Override
    public void setImageViewResources(int resId) {
        imageView.setImageResource(resId);
    }

    @Override
    public void setTvSpace(String str) {
        tvSpace.setText(str);
    }

    @Override
    public void setTvTitle(String str) {
        tvTitle.setText(str);
    }

    @Override
    public void setllTeacher(int visibility) {
        ll_teacher.setVisibility(visibility);
    }

    @Override
    public void setllYear(int visibility) {
        ll_year.setVisibility(visibility);
    }

    @Override
    public void setTvLine(int visibility) {
        tv_line.setVisibility(visibility);
    }

    @Override
    public ChobxTeacherAdapter getChobxTeacherAdapter() {
        return chobxTeacherAdapter;
    }

    @Override
    public RadioButton getNewRadioButton() {
        return rbNew;
    }

    @Override
    public RadioButton getOldRadioButton() {
        return rbOld;
    }

    /**
     * Year filter buttons; the presenter reaches them through getNewRadioButton and
     * getOldRadioButton.
     */
    @BindView(R.id.rb_new)
    RadioButton rbNew;
    @BindView(R.id.rb_old)
    RadioButton rbOld;

    @Override
    public SupportPopupWindow getSupportPopupWindow() {
        return popupWindow;
    }

    /**
     * 记录提交笔记成功
     */
    @Override
    public void addNotesSuccessful() {
        // Clears the editor so the next note starts empty.
        mEtNotes.setText("");
    }

    @Override
    public CustomPopWindow getCustomPopWindow() {
        return customPopWindow;
    }

    @Override
    public void Toast(String str) {
        AppToast.showToast(str);
    }

    /**
     * 请求数据成功
     *
     * @param data 课程数据
     */
    @Override
    public void successful(Object data) {
        // data must be a CoursesPlay, or the cast throws. The current lesson id is taken first,
        // then the catalog, the whole course and the presenter's picture go to the directory
        // fragment's presenter.
        less_id = ((CoursesPlay) data).getCurrent_lesson_id();
        ((BoughtDirectoryFragment) (mFragments[0])).getMvpPresenter().setDatas((((CoursesPlay) data).getCatalog()), (CoursesPlay) data,mvpPresenter.picture);
    }

    /**
     * 获取权限
     */
    private void accessPermissions() {//下载权限的获取
        // Storage permission needed for downloads; the outcome only affects messages and the
        // settings prompt.
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                LogUtils.d("获取权限成功");
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                // Both lists are checked on their own, so one denial callback can show both
                // messages.
                if (deniedForever.size() > 0) {
                    AppToast.showToast("您永久拒绝手机存储权限，请您手动开启该权限");
                    PermissionUtils.launchAppDetailsSettings();
                }
                if (denied.size() > 0) {
                    AppToast.showToast("拒绝该权限将无法使用该功能");
                }
            }
        }).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                // When a rationale is due, the request is simply repeated without explaining.
                shouldRequest.again(true);
            }
        }).theme((Activity activity) -> activity.setTheme(R.style.AppTheme)).request();
    }

    @Subscribe
    public void payUrlEventBusMessg(EventBusMess eventBusMess) {
        if (eventBusMess != null) {
            // Only code 3 is handled: the old lesson's position is uploaded, less_id switches, and
            // the presenter fetches the play url for the new lesson starting from already_time.
            if (eventBusMess.code == 3) {
                mvpPresenter.uploadPlayRecord(less_id + "", jzExoPlayer.getCurrentPosition());
                less_id = eventBusMess.less_id;
                mvpPresenter.getPayUrl(eventBusMess.less_id, eventBusMess.already_time);
            }
        }
    }

    public static void startAction(Context context, String picture, String classId, String lessonId, String type, String play_recording) {
        // The class id travels under the key "id"; every extra is a string.
        Intent intent = new Intent(context, MyCoursePlayActivity.class);
        intent.putExtra("picture", picture);
        intent.putExtra("id", classId);
        intent.putExtra("lesson_id", lessonId);
        intent.putExtra("type", type);
        intent.putExtra("play_recording", play_recording);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK marks the lesson as reviewed, so the evaluation button
        // opens the details mode; the null check covers course data that has not loaded yet.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (mvpPresenter.getmCoursesPlay() != null) {
                mvpPresenter.getmCoursesPlay().setLesson_review_type(1);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Passes the current tab so the presenter loads more for the list that is visible.
        mvpPresenter.onLoadMore(mIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Passes the current tab so the presenter refreshes the list that is visible.
        mvpPresenter.onRefresh(mIndex);
    }

}
