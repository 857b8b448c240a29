/*
 * Holds a course's lessons for the directory view: setDatas copies them into the shared list in
 * place, marks the current lesson as playing in the adapter, then asks the view to redraw.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.iview.IDirectoryView;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;

import java.util.ArrayList;
import java.util.List;

public class DirectoryPresenter extends BasePresenter<IDirectoryView>{
    public List<CourseDetails.LessonsBean> lessons= new ArrayList<>();
    public CourseDetails courseDetails;
    public DirectoryPresenter(IDirectoryView view){
        super(view);
    }

    /**
     * 设置数据
     */
    public void setDatas(CourseDetails datas){
        courseDetails=datas;
        LogUtils.d("课程列表数据："+datas.getLessons().size());
        lessons.clear();
        lessons.addAll(datas.getLessons());
        mvpView.getAdapter().setPlayingLessonId(datas.getCurrent_lesson_id());//设置初始化选中Item
        mvpView.refreshAdapter();
    }
}
