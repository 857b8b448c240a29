/*
 * Manages the downloaded lessons of one course. request reloads them from the local database into
 * data. getPayUrl fetches a download address, stores it on the lesson row and hands the row to the
 * download service. checkIsAll and setDelete drive the view's selection and delete mode. Database
 * reads run on the calling thread, and the course id comes from the launching intent.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.mvp.View.iview.IMyNotesView;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.service.DownloadService;
import com.drarovik.main.chaosw.util.AppToast;

import java.util.ArrayList;
import java.util.List;

public class OfflineCourseDetailsPresenter extends BasePresenter<IMyNotesView> {


    public List<GradeHour> data;
    /**
     * Course id from the "gradeID" intent extra, or 0 when the extra is missing.
     */
    public Long gradeid;

 public OfflineCourseDetailsPresenter(IMyNotesView mvpView) {
  super(mvpView);
  gradeid = mvpView.getActivity().getIntent().getLongExtra("gradeID", 0);
  data = new ArrayList<>();
 }

    //获取视频下载地址
    public void getPayUrl(final long id) {

        // The BaseObserver gets two true flags here, unlike the notes requests.
        addSubscribe(api.getDownloadUrl(id+""), new BaseObserver<GetPlayUrl>(mvpView,true,true) {
            @Override
            protected void onSuccees(GetPlayUrl getPlayUrl) {

                startDownload(getPlayUrl);
            }

            // updateGradeHourUrl receives the new URL and the lesson id. Its return value goes to
            // DownloadService.starDownloadTasks along with the view's context.
            protected void startDownload(GetPlayUrl getPlayUrl) {

                LogUtils.d("下载地址:" + getPlayUrl.getVideo_url());
                DownloadService. starDownloadTasks(mvpView.getContext(), GradeHourDaoHelper.updateGradeHourUrl(getPlayUrl. getVideo_url(), id) );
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

 @Override
 public void request() {
     // Clears first, so each call shows exactly the rows now in the database.
     data.clear();//先清空
     List<GradeHour> gradeHours = GradeHourDaoHelper.queryGradeId(gradeid); //根据课程id查询
     data.addAll(gradeHours);
     LogUtils.d("离线视频个数:"+ gradeHours.size());
     mvpView.refreshAdapter();
 }

    //全选与反选控制
    public void checkIsAll(){

        if("全选".equals(mvpView.getCheckTextView()))
        {
            mvpView.allCheck();//全选
            mvpView.setCheckTextView("反选");
            mvpView.setCheckBox(true);
        }
        else if("反选".equals(mvpView.getCheckTextView()))
        {
            mvpView.allInvertCheck();//反选
            mvpView.setCheckTextView("全选");
            mvpView.setCheckBox(false);
        }
    }

    //控制顶栏删除按钮
    public void setDelete()
    {
        // Queries the database again instead of using data, so status changes since the last
        // request are seen.
        List<GradeHour> gradeHours = GradeHourDaoHelper.queryGradeId( gradeid);

        for (int i = 0; i < gradeHours.size(); i++) {
            // Any lesson with download status "0" blocks the toggle: a toast is shown and the
            // method returns before the delete mode or label changes.
            if ("0".equals(gradeHours.get(i).getDownloadStatus())) {
                AppToast.showToast("视频正在下载中");
                return;
            }
        }
        // The label is read before it is switched on the last line, so all three calls act on the
        // same state.
        mvpView.delete("删除".equals(mvpView.getMyActionBarRight()));
        mvpView.setLinearLayout("删除".equals(mvpView.getMyActionBarRight()) ?View.VISIBLE :View.GONE);
        mvpView.setMyActionBarRight("删除".equals(mvpView.getMyActionBarRight()) ?"取消" :"删除" );
    }

}
