/*
 * Wraps the greenDAO Grade table for the offline course list. The two queries filter by the
 * signed-in user's id from UserDaoHelper, so rows of other users stay stored but hidden. Every
 * method catches any exception, logs it and returns an empty list or false. Callers therefore
 * learn of a failure only through the return value.
 */
package com.drarovik.main.chaosw.db;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.db.entity.Grade;
import com.drarovik.main.chaosw.db.entity.GradeDao;
import com.drarovik.main.chaosw.db.gen.DbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the Grade table (offline courses), limited to the signed-in user.
 */
public class GradeDaoHelper {

    /** 查询当前用户的所有课程 **/
    public static List<Grade> queryGrade() {
        try {
            // The DAO comes from DbHelper's session, so DbHelper.init must have run, which
            // App.onCreate does.
            GradeDao gradeDao = DbHelper.getInstance().getDaoSession().getGradeDao();
            return gradeDao.queryBuilder()
                    .where(GradeDao.Properties.UserID.eq(UserDaoHelper.getLongUserId()))
                    .list();
        } catch (Exception e) {
            LogUtils.d("查询课程失敗");
            // A new empty list on failure, so callers can iterate without a null check.
            return new ArrayList<>();
        }
    }

    /** 当前用户是否已存储该课程 **/
    public static boolean hasGrade(Long gradeId) {
        try {
            GradeDao gradeDao = DbHelper.getInstance().getDaoSession().getGradeDao();
            // True when at least one row matches both the course id and the user id; duplicate
            // rows also give true.
            return !gradeDao.queryBuilder()
                    .where(GradeDao.Properties.GradeID.eq(gradeId),
                            GradeDao.Properties.UserID.eq(UserDaoHelper.getLongUserId()))
                    .list().isEmpty();
        } catch (Exception e) {
            LogUtils.d("查询课程失敗");
            return false;
        }
    }

    /** 存储课程 **/
    public static boolean increaseGrade(Grade grade) {
        try {
            // Inserts a new row even when the course is already stored; hasGrade is the check for
            // that. On success greenDAO writes the new row id into grade. If grade already has an
            // id that is in the table, the insert fails and false is returned.
            DbHelper.getInstance().getDaoSession().getGradeDao().insert(grade);
            LogUtils.d("存儲成功");
            return true;
        } catch (Exception e) {
            LogUtils.d("存儲失敗");
            return false;
        }
    }

    /** 删除课程 **/
    public static boolean deleteGrade(Grade grade) {
        try {
            // Deletes by the entity's _id key, so grade must carry the id it got from the
            // database. Without one, greenDAO throws and this returns false.
            DbHelper.getInstance().getDaoSession().getGradeDao().delete(grade);
            return true;
        } catch (Exception e) {
            LogUtils.d("删除失敗");
            return false;
        }
    }
}
