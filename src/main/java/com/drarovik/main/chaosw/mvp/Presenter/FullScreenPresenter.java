/*
 * Sends one lesson's watch progress to the server: uploadPlayRecord takes a player position in
 * milliseconds and sends whole seconds with the lesson, type and class taken from the ClassRecord.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.net.BaseObserver;

/**
 * Reports playback progress for a full-screen lesson. The result only goes to the log and the user
 * sees nothing.
 */
public class FullScreenPresenter extends BasePresenter<BaseView> {
    public FullScreenPresenter(BaseView view) {
        super(view);
    }

    /**
     * 上传播放记录
     *
     * @param classRecord
     */
    public void uploadPlayRecord(final ClassRecord classRecord, final long position) {
        // position / 1000 truncates, so 61999 ms is sent as 61; the lesson and class ids become
        // decimal strings.
        addSubscribe(api.uploadPlayRecord(classRecord.getLast_learn_lesson() + "", (position / 1000) + "", classRecord.getType(), classRecord.getClass_id() + ""),
                new BaseObserver(mvpView, false) {
                    @Override
                    protected void onSuccees(Object o) {
                        logPlayRecordUploaded((HttpData) o);
                    }

                    protected void logPlayRecordUploaded(HttpData httpData) {
                        LogUtils.d("上传播放记录成功" + "lesson_id:" + classRecord.getLast_learn_lesson() +
                                "play_recording:" + position);
                    }

                    @Override
                    protected void onFinish() {
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // The log shows the raw millisecond position, and the upload is not
                        // retried.
                        LogUtils.d("上传播放记录失败" + "lesson_id:" + classRecord.getLast_learn_lesson() +
                                "play_recording:" + position);
                    }
                });
    }
}
