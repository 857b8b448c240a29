/*
 * Loads every locally stored course into grades and refreshes the view. It also flips the view's
 * select-all state by its label. Reads run synchronously on the calling thread.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.db.GradeDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.db.entity.Grade;
import com.drarovik.main.chaosw.mvp.View.iview.IOfflineCoureView;
import com.drarovik.main.chaosw.mvp.model.PaperBean;

import java.util.ArrayList;
import java.util.List;

public class OfflineCoursePresenter extends BasePresenter<IOfflineCoureView> {


    public List<Grade> grades ;
    public List<PaperBean> papers ;

    public OfflineCoursePresenter(IOfflineCoureView mvpView) {
        super(mvpView);
        grades = new ArrayList<>();
        papers = new ArrayList<>();
    }

    //获取离线课程数据
    public void requestCourse() {

        // Cleared before the query, so repeated calls do not duplicate courses.
        grades.clear();//先清空
        LogUtils.d(UserDaoHelper. getLongUserId());
        List<Grade> grade = GradeDaoHelper.queryGrade();//查询所有课程数据
        grades.addAll(grade);
        mvpView.refreshAdapter();
    }

    //全选与反选控制
    public void checkIsAll(){

        // "全选" selects all and switches the label to "反选"; "反选" does the reverse; any other label
        // does nothing.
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
}
