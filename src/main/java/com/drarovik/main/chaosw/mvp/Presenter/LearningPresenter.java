/*
 * Backs the learning-record screen: fetches the user's course and question-bank records into two
 * lists read by the view's adapters and switches empty-state views to match. Building the
 * presenter also requests agency info with this presenter as the callback, and onSuccess then sets
 * the view's logo from stored user data. getPayUrl takes a course record, fetches its lesson's
 * video URL, stores it on the record and opens full-screen playback with that record.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.annotation.onAgencyInfoSuccess;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.custom.CustomActionController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.activity.FullScreenActivity;
import com.drarovik.main.chaosw.mvp.View.iview.ILearningView;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.mvp.model.Learning;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class LearningPresenter extends BasePresenter<ILearningView> implements onAgencyInfoSuccess {

    public List<ClassRecord> couserrecord = new ArrayList<>();//课程记录
    public List<Learning.TikuBean> questionRecord = new ArrayList<>();//刷题记录


    public LearningPresenter(ILearningView view) {
        super(view);
        initAgecyIcon();
    }

    public void initAgecyIcon() {
        // this is passed both as the first argument and as the onAgencyInfoSuccess callback whose
        // onSuccess sets the logo.
        CustomActionController.getAgencyInfo(this, this);
    }

    @Override
    public void request() {
        addSubscribe(api.learning(),
                new BaseObserver(mvpView, false) {
                    @Override
                    protected void onSuccees(Object o) {
                        showLearningRecords((Learning) o);
                    }

                    protected void showLearningRecords(Learning learning) {
                        // Clearing before the branches means a response with neither kind leaves
                        // both lists empty.
                        couserrecord.clear();
                        questionRecord.clear();
                        // Exactly one of the four branches matches, one per empty or non-empty
                        // combination of course and tiku. Each sends its own visibility pattern to
                        // setEmptyVisibility.
                        if (learning.getCourse().size() > 0 && learning.getTiku().size() == 0) {
                            // Across the four calls, the first argument is VISIBLE exactly when
                            // course is empty, the second when tiku is empty, the third when
                            // course is non-empty and the fourth when tiku is non-empty.
                            mvpView.setEmptyVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
                            couserrecord.addAll(learning.getCourse());
                        }
                        if (learning.getCourse().size() == 0 && learning.getTiku().size() > 0) {
                            mvpView.setEmptyVisibility(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
                            questionRecord.addAll(learning.getTiku());
                        }
                        if (learning.getCourse().size() == 0 && learning.getTiku().size() == 0) {
                            mvpView.setEmptyVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
                        }
                        if (learning.getCourse().size() > 0 && learning.getTiku().size() > 0) {
                            mvpView.setEmptyVisibility(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
                            couserrecord.addAll(learning.getCourse());
                            questionRecord.addAll(learning.getTiku());
                        }
                    }

                    @Override
                    protected void onFinish() {
                        mvpView.refreshAdapter();
                    }

                    // A failed fetch is silent; the lists are cleared only on success, so the last
                    // loaded records stay.
                    @Override
                    protected void onFailure(String msg) {
                    }
                });

    }

    /**
     * 获取播放地址
     */
    public void getPayUrl(final ClassRecord item) {
        addSubscribe(api.getPlayUrl(item.getLast_learn_lesson() + ""),
                new BaseObserver(mvpView, false) {
                    @Override
                    protected void onSuccees(Object o) {
                        handlePlayUrl((GetPlayUrl) o);
                    }

                    protected void handlePlayUrl(GetPlayUrl getPlayUrl) {
                        //全屏播放
                        LogUtils.d("课时id：" + item.getLast_learn_lesson() + "\n已经看的长度：" +
                                item.getLast_learn_time() + "\n课时名字：" + item.getLast_lesson_name()
                                + "\n课程播放地址" + getPlayUrl.getVideo_url());
                        // FullScreenActivity receives the record itself, so the URL must be set on
                        // it before the activity starts.
                        item.setPayAddress(getPlayUrl.getVideo_url());
                        FullScreenActivity.startAction(mvpView.getActivity(), item);
                    }

                    @Override
                    protected void onFinish() { }

                    @Override
                    protected void onFailure(String msg) {
                        mvpView.Toast(msg);
                    }
                });
    }

    @Override
    public void onSuccess() {
        // The logo URL is read from UserDaoHelper, not passed with the callback.
        mvpView.setIvLog(UserDaoHelper.getLogoUrl().getAgency_wap_logo());
    }
}
