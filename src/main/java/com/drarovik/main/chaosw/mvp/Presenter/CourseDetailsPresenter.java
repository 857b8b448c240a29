/*
 * Loads one course or package record from the server, pushes its fields into the details view, and
 * supports narrowing by class or teacher, playing a lesson, sharing and going on to order
 * confirmation. The constructor reads type, ID and the cover picture from the hosting activity's
 * intent, so the view's context must be an Activity. request builds its query from id, type,
 * teacherId and classId. setUi writes teacherId and classId back from the response, so each later
 * request carries the last selection. courseDetails holds the latest response for skip and share.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.activity.ConfirmOrderActivity;
import com.drarovik.main.chaosw.mvp.View.iview.ICourseDetailsView;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.mvp.model.Share;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseDetailsPresenter extends BasePresenter<ICourseDetailsView> {

    /**
     * "1" marks a package and "0" a single course in setUi; request sends "class" for any value
     * other than "1".
     */
    public String type = "";
    public String id = "";
    public String picture = "";//课程封面
    /**
     * Empty means no teacher filter, since request adds teacherId only when it is non-empty.
     */
    public String teacherId = "";
    /**
     * Sent only for packages and only when non-empty; setUi overwrites it from each response, with
     * empty when the response has no class id.
     */
    public String classId = "";
    public ArrayList<CourseDetails.ClassesBean> classes = new ArrayList<>();
    public List<Object> teacherData = new ArrayList<>();
    public CourseDetails courseDetails;

    public CourseDetailsPresenter(ICourseDetailsView view) {
        super(view);
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults above.
        type = ((Activity) view.getContext()).getIntent().getStringExtra("type");
        id = ((Activity) view.getContext()).getIntent().getStringExtra("ID");
        picture = ((Activity) view.getContext()).getIntent().getStringExtra("IMAGEVIEW");
    }

    @Override
    public void request() {

        // For type "1", id "12", empty teacherId and classId "5" the map is id=12, type=package,
        // classId=5; for type "0" classId is left out even when set.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", "1".equals(type) ? "package" : "class");

        if (!teacherId.isEmpty())
            map.put("teacherId", teacherId);

        if (!classId.isEmpty() && "1".equals(type))
            map.put("classId", classId);

        addSubscribe(api.courseDetails(map),
                new BaseObserver(mvpView, true) {
                    @Override
                    protected void onSuccees(Object o) {
                        // The response is stored before the view is filled, so skip and share read
                        // this record.
                        loadCourseDetails((CourseDetails) o);
                    }

                    protected void loadCourseDetails(CourseDetails datas) {
                        courseDetails = datas;
                        setUi(datas);
                        mvpView.successful(datas);
                    }

                    @Override
                    protected void onFinish() {
                        mvpView.refreshAdapter();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mvpView.Toast(msg);
                    }
                });
    }

    /**
     * Writes one response into the view and the shared lists, and records its teacher and class
     * ids as the selection for the next request.
     */
    public void setUi(CourseDetails datas) {
        //试听课程播放地址有数据就播放，没有为空
        if (!datas.getVideo_url().isEmpty()) {
            mvpView.oneStatePlaying(datas.getVideo_url(), 0);
        }

        //标题
        mvpView.tv_title(datas.getTitle());

        //价格
        mvpView.tv_price(datas.getPrice() + "元");

        mvpView.tv_line(View.GONE);
        //0课程，1套餐判断
        if ("0".equals(type)) {
            mvpView.packageType(View.GONE);
        } else if ("1".equals(type)) {
            mvpView.packageType(View.VISIBLE);
            mvpView.ivMagPop(picture);
            mvpView.tvTitlePop(datas.getTitle());
            mvpView.tvPricePop(datas.getPrice());
        }

        //选择班级
        classes.clear();
        // classes and teacherData are cleared and refilled in place, never replaced, so adapters
        // holding these lists see the new data.
        classes.addAll(datas.getClasses());
        //选择老师判断套餐是否
        if (datas.getTeachers() == null || datas.getTeachers().size() == 0 || datas.getTeachers().size() == 1) {
            // With no teachers or just one there is nothing to choose, so the teacher picker is
            // hidden; two or more show it.
            mvpView.ll_teacher(View.GONE);
            if ("0".equals(type)) {
                mvpView.tv_line(View.GONE);
            }
        } else mvpView.ll_teacher(View.VISIBLE);

        //选择老师
        teacherData.clear();
        if (datas.getTeachers() != null) teacherData.addAll(datas.getTeachers());

        // teacherId is updated only when the view has a teacher adapter; otherwise the previous
        // teacherId goes into the next request. Joining with "" turns a teacher id of 7 into "7".
        if (mvpView.getChobxTeacherAdapter() != null) {
            teacherId = datas.getTeacher_id() + "";
            mvpView.getChobxTeacherAdapter().setSelectedTeacherId(datas.getTeacher_id());
        }

        //班级ID
        classId = datas.getClass_id() != null ? datas.getClass_id() : "";

        //选择科目
        mvpView.tv_sujiect(datas.getClass_name());
    }

    /**
     * 根据老师ID来请求课程
     */
    public void seTeacherId(String id) {
        this.teacherId = id;
        request();
    }

    /**
     * 根据班级ID来选择老师
     */
    public void seClassId(String id) {
        // teacherId is cleared so the new class is fetched without the old teacher filter; setUi
        // then takes the teacher from the response.
        classId = id;
        teacherId = "";
        request();

    }

    /**
     * 获取视频播放地址
     *
     * @param class_lessons_id //课时ID
     */
    public void getPayUrl(final int class_lessons_id, final int playedTime) {
        LogUtils.d("课时id" + class_lessons_id + "\n已经播放时间" + playedTime);
        addSubscribe(api.getPlayUrl(class_lessons_id + ""),
                new BaseObserver(mvpView, false) {
                    @Override
                    protected void onSuccees(Object o) {
                        handlePlayUrl((GetPlayUrl) o);
                    }

                    // playedTime is in seconds and the player takes milliseconds, so 90 s starts
                    // playback at 90000.
                    protected void handlePlayUrl(GetPlayUrl getPlayUrl) {
                        //视频播放地址
                        mvpView.oneStatePlaying(getPlayUrl.getVideo_url(), playedTime * 1000);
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

    /**
     * 跳到确认页面
     */
    public void skip() {
        // With no response yet an empty record is made, so the order page still receives the
        // course id.
        if (courseDetails == null) {
            courseDetails = new CourseDetails();
        }
        courseDetails.setId(id);
        Intent intent = new Intent(mvpView.getContext(), ConfirmOrderActivity.class);
        intent.putExtra("courseDetails", courseDetails);
        mvpView.getContext().startActivity(intent);
    }

    /**
     * 分享
     */
    public void share(final String type) {
        // The share request is keyed by class id, so without a loaded class id a failure toast is
        // shown and no request is made.
        if (courseDetails == null || courseDetails.getClass_id() == null || courseDetails.getClass_id().isEmpty()) {
            AppToast.showToast("分享失败");
            return;
        }
        addSubscribe(api.share("" + courseDetails.getClass_id()),
                new BaseObserver(mvpView, true) {
                    @Override
                    protected void onSuccees(Object o) {
                        handleShare((Share) o);
                    }

                    protected void handleShare(Share share) {
                        // type is matched exactly against four names; an unmatched type shares
                        // nothing but still closes the popup.
                        if ("QQSPACE".equals(type)) {
                            ShareUtils.ShareQQspace(share, mvpView.getActivity());
                        }
                        if ("QQ".equals(type)) {
                            ShareUtils.ShareQQ(share, mvpView.getActivity());
                        }
                        if ("Wechat".equals(type)) {
                            ShareUtils.ShareWechat(share, mvpView.getActivity());
                        }
                        if ("MOMENTS".equals(type)) {
                            ShareUtils.ShareMoments(share, mvpView.getActivity());
                        }
                        if (mvpView.getCustomPopWindow() != null) {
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
}
