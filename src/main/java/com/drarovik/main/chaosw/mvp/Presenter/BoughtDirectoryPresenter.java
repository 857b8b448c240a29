/*
 * Fills the lesson list of a bought course and turns a tap on a lesson into a stored offline
 * record plus a background download. setDatas must run first, because the download path later
 * reads the course name and picture back from the view's adapter rather than from this presenter.
 * A download flows getPayUrl → downloadAdDb → AddDatabase → accessPermissions: the download URL is
 * fetched, the course picture is loaded as a bitmap, course and lesson rows are written if absent,
 * and storage permission is requested before DownloadService is started.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.db.GradeDaoHelper;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.db.entity.Grade;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.mvp.View.iview.IBoughtDirectoryView;
import com.drarovik.main.chaosw.mvp.model.CoursesPlay;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.service.DownloadService;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.CustomRequestOption;

import java.util.ArrayList;
import java.util.List;

public class BoughtDirectoryPresenter extends BasePresenter<IBoughtDirectoryView> {

    /**
     * Holds the current catalog; setDatas replaces its contents, so repeated calls never pile up
     * entries.
     */
    public List<CoursesPlay.CatalogBean> catalog = new ArrayList<>();

    public BoughtDirectoryPresenter(IBoughtDirectoryView mvpView) {
        super(mvpView);
    }


    /**
     * 根据传递过来的数据  设置目录的数据
     *
     * @param catalogData   目录数据
     * @param coursesPlay 整个数据  为了获取存课程缓存的需要
     * @param picture     课程图片地址为了存在数据库以后离线播放的查询结果显示图片
     */
    public void setDatas(List<CoursesPlay.CatalogBean> catalogData, CoursesPlay coursesPlay, String picture) {
        // Clearing first makes the list an exact copy of catalogData, not an accumulation of
        // earlier calls.
        catalog.clear();
        catalog.addAll(catalogData);
        // These adapter fields are the only place the class name and picture are kept; AddDatabase
        // and downloadAdDb read them back from here.
        mvpView.getAdapter().setClaseName(coursesPlay.getClass_name());
        mvpView.getAdapter().setPicture(picture);
        mvpView.getAdapter().setPlayingLessonId(coursesPlay.getCurrent_lesson_id());
        mvpView.refreshAdapter();

    }


    /**
     * 下载课时视频
     * @param catalog 要下载的课时
     */
    public void getPayUrl(CoursesPlay.CatalogBean catalog) {
        // The lesson id is sent as a string; on success the returned object is cast to GetPlayUrl
        // and passed on together with the lesson captured from this method's parameter.
        addSubscribe(api.getDownloadUrl("" + catalog.getId()), new BaseObserver(mvpView, true, true) {
            @Override
            protected void onSuccees(Object o) {
                handlePlayUrl((GetPlayUrl) o);
            }

            protected void handlePlayUrl(GetPlayUrl getPlayUrl) {
                downloadAdDb(catalog, getPlayUrl);

            }

            // Finish and failure do nothing, so a failed URL request writes no row and starts no
            // download.
            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String error) {

            }
        });
    }


    /**
     * 加载图片存入数据库 然后开始下载
     * @param catalog     需要下载的课时
     * @param getPlayUrl  播放地址
     */
    public void downloadAdDb(CoursesPlay.CatalogBean catalog, GetPlayUrl getPlayUrl) {
        LogUtils.d("图片地址" + mvpView.getAdapter().getPicture());
        // Both listener callbacks return false, so Glide still goes on to the target, and the
        // database write happens inside the listener: with the loaded bitmap on success, or with
        // the placeholder drawable on failure, so the course row always gets some picture.
        Glide.with(mvpView.getContext()).asBitmap()
                .apply(CustomRequestOption.options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Decoding the bundled placeholder keeps the offline course row from
                        // having no image when the picture URL cannot be loaded.
                        AddDatabase(BitmapFactory.decodeResource(mvpView.getContext().getResources(), R.drawable.placeholder_figure), catalog, getPlayUrl);
                        LogUtils.d("失败");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        AddDatabase(resource, catalog, getPlayUrl);
                        LogUtils.d("成功1");
                        return false;
                    }
                }).load(mvpView.getAdapter().getPicture())

                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        LogUtils.d("成功2");
                    }
                });
    }

    /**
     * 存课程记录到数据库
     * @param resource  图片首图
     * @param catalog  课时
     * @param getPlayUrl  播放地址
     */
    public void AddDatabase(Bitmap resource, CoursesPlay.CatalogBean catalog, GetPlayUrl getPlayUrl) {
        // Both branches below assign gradeHour, so accessPermissions always receives a row for
        // this lesson.
        GradeHour gradeHour = null;
        // A course row is written only the first time one of its lessons is downloaded; the bitmap
        // is stored as PNG bytes under the catalog's class id.
        if (!GradeDaoHelper.hasGrade((long) catalog.getClass_id())) {
            Grade grade = new Grade();
            grade.setUserID(UserDaoHelper.getLongUserId());
            grade.setGradeID(new Long(catalog.getClass_id()));
            grade.setGradeTitle(mvpView.getAdapter().getClaseName());
            grade.setPicture(ConvertUtils.bitmap2Bytes(resource, Bitmap.CompressFormat.PNG));
            GradeDaoHelper.increaseGrade(grade);
        }

        // queryGradeHourId reports whether a row with this lesson id exists; only a new lesson
        // gets a fresh row with the just-fetched URL.
        if (!GradeHourDaoHelper.queryGradeHourId(new Long(catalog.getId())))
        {
            gradeHour = new GradeHour();
            gradeHour.setUserID(UserDaoHelper.getLongUserId());
            gradeHour.setGradeHourID(new Long(catalog.getId()));
            // all_time is split with integer division and remainder, e.g. 125 gives "2分5秒".
            gradeHour.setGradeHourlenght(catalog.getAll_time() / 60 + "分" + catalog.getAll_time() % 60 + "秒");
            gradeHour.setGradeHourName(catalog.getName());
            gradeHour.setGradeID(new Long(catalog.getClass_id()));
            gradeHour.setGradeHourTeacher(catalog.getTeacher_name());
            gradeHour.setSectionName(catalog.getName());
            gradeHour.setUrl(getPlayUrl.getVideo_url());
            GradeHourDaoHelper.increaseGradeHour(gradeHour);
        } else {
                 // An existing lesson row is reused as stored, so its saved URL, not the one just
                 // fetched, goes to the download.
                 gradeHour=GradeHourDaoHelper.queryOneGradeHourId(new Long(catalog.getId()));
            }
        mvpView.getAdapter().notifyDataSetChanged();
        accessPermissions(gradeHour);
    }


    /**
     * 存储权限
     *
     * @param gradeHour 需要下载的课时
     */
    private void accessPermissions(GradeHour gradeHour) {
        // When a rationale is due, chain.again(true) shows the request again. Granting starts the
        // download; the two denial checks are independent, so a permanent denial shows a toast and
        // opens the app settings, and an ordinary denial shows a second toast.
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        LogUtils.d("获取权限成功");
                        DownloadService.starDownloadTasks(mvpView.getContext(), gradeHour);
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        if (deniedForever.size() > 0)
                        {
                            AppToast.showToast("您永久拒绝手机存储权限，请您手动开启该权限");
                            PermissionUtils.launchAppDetailsSettings();
                        }
                        if (denied.size() > 0)
                        {
                            AppToast.showToast("拒绝该权限将无法使用该功能");

                        }

                    }
                })
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest chain) {
                        chain.again(true);
                    }
                })
                .request();

    }






    /**
     * No request is made on start; data arrives through setDatas.
     */
    @Override
    public void request() {

    }
}
