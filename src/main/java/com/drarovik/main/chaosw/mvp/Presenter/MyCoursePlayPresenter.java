/*
 * Drives the course playback screen. It loads the course, picks year and teacher, switches
 * lessons, adds notes, uploads play progress and shares. The constructor reads the course id,
 * lesson id, type, picture and play record from the launching intent. request() sends these, with
 * the current teacher and year filters, to the course endpoint. It stores the result in
 * mCoursesPlay, starts the player at the saved position and sets up the year and teacher controls.
 * selectionYear and seTeacher change the filters, clear lesson_id and call request() again.
 * PlayingNextVideo walks the stored catalog to move to the next lesson. onLoadMore and onRefresh
 * post EventBus messages to the other pages.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.View.activity.AskQuestionsActivity;
import com.drarovik.main.chaosw.mvp.View.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.mvp.View.iview.IMyCoursePlayView;
import com.drarovik.main.chaosw.mvp.model.CoursesPlay;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.model.Share;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCoursePlayPresenter extends BasePresenter<IMyCoursePlayView> {
    /**
     * These are the intent extra keys. The constructor reads ID, PICTURE, LESSON_ID, TYPE and
     * PLAY_RECORDING.
     */
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String CLASS_NAME = "class_name";
    //课时id
    public static final String LESSON_ID = "lesson_id";
    //课时名称
    public static final String LESSON_NAME = "lesson_name";
    public static final String PICTURE = "picture";
    //播放记录
    public static final String PLAY_RECORDING = "play_recording";
    /**
     * This is "visible" once setLlDown(0) has opened the bottom bar, and setExit resets it to
     * "invisible". ImageViewButton(0) uses it to decide whether to show the bar again.
     */
    public String llDownState="invisible";//底部上传笔记图片的状态
    private String id="";
    public String lesson_id="";
    private String type="";
    private String play_recording="";
    /**
     * teacher and year start empty, so the first request omits them. They are filled from the
     * server response by setUi, setTeacherView or the selection methods.
     */
    private String teacher="";
    private String year="";
    public String picture="";

    public EventBusMess eventBusMess;

    /**
     * Filled with the TeacherBean list of the chosen year, replaced in place each time the year
     * changes.
     */
    public List<Object> teacherData = new ArrayList<>();//老师
    public List<CoursesPlay.CatalogBean> catalog = new ArrayList<>();
    public CoursesPlay mCoursesPlay;
    public MyCoursePlayPresenter(IMyCoursePlayView view) {
        super(view);
        id= view.getActivity().getIntent().getStringExtra(ID);
        picture = view.getActivity().getIntent().getStringExtra(PICTURE);
        lesson_id = view.getActivity().getIntent().getStringExtra(LESSON_ID);
        type = view.getActivity().getIntent().getStringExtra(TYPE);
        play_recording = view.getActivity().getIntent().getStringExtra(PLAY_RECORDING);
    }

    /**
     * Finds the catalog entry whose id matches and starts the one after it, then marks it as
     * playing in the directory list. It returns the new id. If the id is the last entry or is not
     * in the catalog, it returns the same id. For example, with catalog ids [7, 9, 12], id 9
     * returns 12 and requests its URL. Id 12 shows "已是最后一节" and returns 12.
     */
    public int PlayingNextVideo(int id) {
        LogUtils.d("进入播放下一集");
        CoursesPlay mCoursesPlay = getmCoursesPlay();
        LogUtils.d(mCoursesPlay.getCatalog().size()+"===="+id);
        for (int i = 0; i < mCoursesPlay.getCatalog().size(); i++) {
            if(mCoursesPlay.getCatalog().get(i).getId()==id){
                if((mCoursesPlay.getCatalog().size()-1)==i){
                    AppToast.showToast("已是最后一节");
                }else{
                    CoursesPlay.CatalogBean catalogBean = mCoursesPlay.getCatalog().get(i+1);
                    LogUtils.d("下一集id"+catalogBean.getId());
                    // The next lesson resumes from its own already-watched time, not from zero.
                    getPayUrl(catalogBean.getId(),catalogBean.getAlready_time());
                    ((MyCoursePlayActivity)mvpView.getActivity()).directoryFragment.getAdapter().setPlayingLessonId(catalogBean.getId());
                    ((MyCoursePlayActivity)mvpView.getActivity()).directoryFragment.refreshAdapter();
                    return catalogBean.getId();
                }
            }
        }
        return id;
    }


    @Override
    public void request() {
        // id and type are always sent. lesson_id, teacher and year are added only when non-empty,
        // so clearing one of them drops that key from the query.
        HashMap<String,String> map = new HashMap<>();
        map.put("id",id);
        map.put("type",type);
        if(!lesson_id.isEmpty()){
            map.put("lesson_id",lesson_id);
        }if(!teacher.isEmpty()){
            map.put("teacher",teacher);
        }if(!year.isEmpty()){
            map.put("year",year);
        }
        addSubscribe(api.myCoursesPlay(map), new BaseObserver(mvpView,true) {
            @Override
            protected void onSuccees(Object o) {
                handlePlay((CoursesPlay)o);
            }

            protected void handlePlay (CoursesPlay myCoursePlay){
                // The response is stored before setUi and the callbacks, because PlayingNextVideo,
                // selectionYear and share read mCoursesPlay later. The start time is multiplied by
                // 1000, the same factor addNotes and uploadPlayRecord divide positions by.
                setmCoursesPlay(myCoursePlay);
                ((MyCoursePlayActivity)mvpView.getActivity()).
                        payler(myCoursePlay.getVideo_url(),
                                myCoursePlay.getCurrent_already_time()*1000,"");
                setUi(myCoursePlay);
                mvpView.refreshAdapter();
                mvpView.successful(myCoursePlay);
            }
            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {}
        });
    }
    /**
     * 获取播放链接
     */
    public void getPayUrl(int id,int time){
        // Plays another lesson without reloading the course. Its URL is fetched, and the player
        // starts at time×1000. Failures are ignored silently.
        addSubscribe(api.getPlayUrl(id+""), new BaseObserver(mvpView, false) {
            @Override
            protected void onSuccees(Object o) {
                handlePlayUrl((GetPlayUrl)o);
            }

            protected void handlePlayUrl(GetPlayUrl getPlayUrl){
                ((MyCoursePlayActivity)mvpView.getActivity()).payler(getPlayUrl.getVideo_url(),time*1000,"");
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String msg) {

            }
        });

    }


    private void setUi(CoursesPlay myCoursePlay){
        mvpView.setTvTitle(myCoursePlay.getClass_name());//课程名称
        //只有一个年份
        if(myCoursePlay.getYear().size()==1){
            // With one year the year switch is hidden. The teacher row and its divider appear only
            // when that year has more than one teacher.
            mvpView.setllYear(View.GONE);//年份隐藏
            if(myCoursePlay.getYear().get(0).getTeacher().size()>1){
                mvpView.setllTeacher(View.VISIBLE);
                mvpView.setTvLine(View.VISIBLE);
            }else{
                mvpView.setllTeacher(View.GONE);//老师隐藏
                mvpView.setTvLine(View.GONE);
            }
            List<CoursesPlay.YearBean.TeacherBean> teacher = myCoursePlay.getYear().get(0).getTeacher();
            teacherData.clear();
            teacherData.addAll(teacher);
            // The selected teacher, and this.teacher for later requests, are set only when the
            // view already has its teacher adapter.
            if(mvpView.getChobxTeacherAdapter()!=null){
                this.teacher=""+myCoursePlay.getTeacher_id();
                mvpView.getChobxTeacherAdapter().setSelectedTeacherId(myCoursePlay.getTeacher_id());//老师的选中状态初始化
            }
        }
        //有两个年份
        if(myCoursePlay.getYear().size()==2){
            // With two years, the radio button whose year equals current_year is checked, index 0
            // for new and 1 for old. That year is stored and its teachers are loaded. Year lists
            // of other sizes change neither control.
            mvpView.setllYear(View.VISIBLE);
            for (int i = 0; i < myCoursePlay.getYear().size(); i++) {
                //判断是否是当前年份
                if(myCoursePlay.getCurrent_year()==myCoursePlay.getYear().get(i).getYear()){
                    if(i==0){
                        mvpView.getNewRadioButton().setChecked(true);
                        year=myCoursePlay.getYear().get(i).getYear()+"";
                        setTeacherView(myCoursePlay,0);
                    }
                    if(i==1){
                        mvpView.getOldRadioButton().setChecked(true);
                        year=myCoursePlay.getYear().get(i).getYear()+"";
                        setTeacherView(myCoursePlay,1);
                    }
                }
            }
        }
    }
    /**
     * Loads the teachers of the year at yearIndex into teacherData. The teacher row is shown only
     * when that year has more than one teacher.
     */
    public void setTeacherView (CoursesPlay myCoursePlay,int yearIndex){
        if(myCoursePlay.getYear().get(yearIndex).getTeacher().size()>1){
            mvpView.setTvLine(View.VISIBLE);
            mvpView.setllTeacher(View.VISIBLE);
        }else{
            mvpView.setTvLine(View.VISIBLE);
            mvpView.setllTeacher(View.GONE);
        }
        List<CoursesPlay.YearBean.TeacherBean> teacher = myCoursePlay.getYear().get(yearIndex).getTeacher();
        teacherData.clear();//老师数据
        teacherData.addAll(teacher);
        if(mvpView.getChobxTeacherAdapter()!=null){
            this.teacher=""+myCoursePlay.getTeacher_id();
            mvpView.getChobxTeacherAdapter().setSelectedTeacherId(myCoursePlay.getTeacher_id());//老师的选中状态初始化
        }
    }
    /**
     * 选择年份
     */
    public void selectionYear(int yearIndex){
        // yearIndex is 0 or 1, matching the radio buttons. mCoursesPlay must already be
        // loaded.
        if(yearIndex==0){
            // The year string comes from the already loaded mCoursesPlay. An index other than 0 or
            // 1 leaves year unchanged.
            year=mCoursesPlay.getYear().get(0).getYear()+"";
        }if(yearIndex==1){
            year=mCoursesPlay.getYear().get(1).getYear()+"";
        }
        setTeacherView(mCoursesPlay,yearIndex);
        // Teacher and lesson are cleared after setTeacherView, so the new request carries only the
        // year. The response's teacher_id and lesson then set the selection again.
        teacher="";
        lesson_id="";
        request();
    }

    /**
     * 切换老师
     */
    public void seTeacher(String id){
        // Clearing lesson_id makes the request return the course without pinning the previous
        // lesson.
        lesson_id="";
        teacher=id;
        request();
    }

    /***
     * 添加笔记
     */
    public void addNotes(int id,long position){
        // An empty note is rejected with a toast before any request is sent.
        if(mvpView.getEditTextNotes().isEmpty()){
            mvpView.Toast("请输入笔记");
            return;
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("lessonId",id+"");
        //位置排除毫秒，只保存秒
        map.put("pos",position/1000+"");
        // Example: a position of 83500 ms is sent as pos 83.
        LogUtils.d("笔记id:"+id+"  当前进度："+position/1000);
        //笔记内容
        map.put("content",mvpView.getEditTextNotes());
        addSubscribe(api.addNotes(map), new BaseObserver(mvpView,true) {
            @Override
            protected void onSuccees(Object o) {
                handleAddNotes((HttpData)o);
            }

            protected void handleAddNotes(HttpData httpData) { //关闭对话框
                if(mvpView.getSupportPopupWindow()!=null){
                    mvpView.getSupportPopupWindow().dismiss();
                }
                //发起笔记的回显
                mvpView.addNotesSuccessful();
                mvpView.Toast("添加笔记成功");
                // Closing the popup and auto-refreshing the list make the new note appear without
                // a manual pull.
                mvpView.getSmartRefreshLayout().autoRefresh();
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }
        });
    }

    public void setExit() {
        // Resets the remembered state so a later ImageViewButton(0) does not reopen the bottom
        // bar.
        llDownState="invisible";
        mvpView.setLlDown(View.GONE);
    }
    public void setLlDown(int state){
        // Only state 0 records "visible". States 1 and 2 hide the bar without changing
        // llDownState.
        if(state==0){
            llDownState="visible";
            mvpView.setLlDown(View.VISIBLE);
        }else if(state==1){
            mvpView.setLlDown(View.INVISIBLE);
        }else if (state==2){
            mvpView.setLlDown(View.INVISIBLE);

        }

    }
    /**
     * index == 1 pauses playback before the note popup opens. index == 2 opens the question page with this
     * course id and lesson id.
     */
    public void chooseWay(int index,int lesson_id) {
        if(index==1){//添加笔记
            ((MyCoursePlayActivity)mvpView.getActivity()).stopStatePause();
            mvpView.showPopupWindow();
        }if(index==2){//跳转到提问页面
            AskQuestionsActivity.startAction(mvpView.getContext(),id,lesson_id+"",0);
        }
    }
    public void ImageViewButton(int index) {
        if(index==0){
            // Index 0 hides the floating button, disables pull-to-refresh and load-more, and
            // restores the bottom bar only if it was open. Indexes 1 and 2 show the button with
            // the note or question icon and enable both gestures.
            if(llDownState.equals("visible")){
                mvpView.setLlDown(View.VISIBLE);
            }
            mvpView.setImageView(View.INVISIBLE);
            mvpView.getSmartRefreshLayout().setEnableLoadMore(false);
            mvpView.getSmartRefreshLayout().setEnableRefresh(false);
        }
        if (index==1){
            mvpView.setLlDown(View.GONE);
            mvpView.setImageView(View.VISIBLE);
            mvpView.setImageViewResources(R.drawable.xiebiji);
            mvpView.getSmartRefreshLayout().setEnableRefresh(true);
            mvpView.getSmartRefreshLayout().setEnableLoadMore(true);
        }
        if(index==2){
            mvpView.setLlDown(View.GONE);
            mvpView.setImageView(View.VISIBLE);
            mvpView.setImageViewResources(R.drawable.xinwenda);
            mvpView.getSmartRefreshLayout().setEnableRefresh(true);
            mvpView.getSmartRefreshLayout().setEnableLoadMore(true);
        }
    }
    /***
     * 上传播放记录
     * @param lessonId 课时id
     * @param position 时间长度
     */
    public void uploadPlayRecord(String lessonId, long position) {
        // The position is sent in whole seconds along with this screen's type and course id. The
        // log lines print the original millisecond value.
        addSubscribe(api.uploadPlayRecord(lessonId,(position/1000)+"",type,id), new BaseObserver(mvpView,false) {
            @Override
            protected void onSuccees(Object o) {
                handleUploadSuccess((HttpData)o);
            }

            protected void handleUploadSuccess(HttpData httpData){
                LogUtils.d("上传播放记录成功:\n"+"课时id"+lessonId+"\n时间(毫秒)L:"+position);
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String msg) {
                LogUtils.d("上传播放记录失败:\n"+"课时id："+lessonId+"\n时间(毫秒)："+position);
            }
        });
    }

    /**
     * 分享
     */
    public void share(String type){
        // Share stops with a toast if the course has not been loaded or has no class id.
        if(mCoursesPlay==null||mCoursesPlay.getClass_id().isEmpty()) {
            AppToast.showToast("分享失败");
            return;
        }
        addSubscribe(api.share(mCoursesPlay.getClass_id()+""), new BaseObserver(mvpView,false) {
            @Override
            protected void onSuccees(Object o) {
                handleShare((Share)o);
            }

            protected void handleShare(Share share){
                // Only the four exact type strings trigger a share. Any other value shares
                // nothing, but the popup is still closed.
                if("QQSPACE".equals(type)){//QQ空间
                    ShareUtils.ShareQQspace(share,mvpView.getActivity());
                }
                if("QQ".equals(type)){//QQ
                    ShareUtils.ShareQQ(share,mvpView.getActivity());
                }
                if("Wechat".equals(type)){//微信
                    ShareUtils.ShareWechat(share,mvpView.getActivity());
                }
                if("MOMENTS".equals(type)){//微信朋友圈
                    ShareUtils.ShareMoments(share,mvpView.getActivity());
                }
                //关闭对话框
                if(mvpView.getCustomPopWindow()!=null){
                    mvpView.getCustomPopWindow().dissmiss();
                }

            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }
        });

    }

    public CoursesPlay getmCoursesPlay() {
        // Returns an empty CoursesPlay instead of null when nothing has loaded yet. It does not
        // store the server data.
        if(mCoursesPlay==null)mCoursesPlay=new CoursesPlay();
        return mCoursesPlay;
    }

    public void setmCoursesPlay(CoursesPlay mCoursesPlay) {
        this.mCoursesPlay = mCoursesPlay;
    }
    //加载更多
    public void onLoadMore(int index) {
        // onLoadMore and onRefresh reuse one EventBusMess with code 4. Subscribers tell them apart
        // by isLoadMore and by index, the page to update.
        if(eventBusMess==null)eventBusMess=new EventBusMess();
        eventBusMess.index=index;//要上拉更新的index
        eventBusMess.code=4;
        eventBusMess.isLoadMore=true;
        EventBus.getDefault().post(eventBusMess);
    }
    //处理其他页面,下拉刷新
    public void onRefresh(int index) {
        if(eventBusMess==null)eventBusMess=new EventBusMess();
        eventBusMess.index=index;
        eventBusMess.code=4;
        eventBusMess.isLoadMore=false;
        EventBus.getDefault().post(eventBusMess);
    }

}
