/*
 * Static helpers over the greenDAO GradeHourDao that insert, delete, update and look up
 * course-hour rows. Lookups and updates filter on GradeHourID or GradeID together with the UserID
 * from UserDaoHelper.getLongUserId, so another user's rows stay out of reach; only
 * updateGradeHourFinish accepts an explicit user id. The update methods are synchronized on the
 * class, read the row again, change one or two fields and write it back. queryGradeId also prunes
 * rows whose downloaded file is missing, removing them through deleteGradeHour, which in turn
 * finds the row again through queryOneGradeHourId. Exceptions are caught and logged, and the
 * caller gets false, an empty list or a blank GradeHour instead.
 */
package com.drarovik.main.chaosw.db;

import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.db.entity.GradeHourDao;
import com.drarovik.main.chaosw.db.gen.DbHelper;
import com.drarovik.main.chaosw.mvp.View.adapter.OfflineCourseDetailsAdapter2;
import com.drarovik.main.chaosw.util.LogUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * All members are static and the class holds no state; each call gets the DAO again from
 * DbHelper's session.
 */
public class GradeHourDaoHelper {
    /** 删除课时信息 **/
    public static boolean deleteGradeHour(GradeHour gradeHour) {
        try {
            if (gradeHour != null) {
                GradeHourDao gradeHourDao = DbHelper.getInstance().getDaoSession().getGradeHourDao();
                // The row is looked up again by GradeHourID for the current user through
                // queryOneGradeHourId, and that result, not the caller's instance, is what gets
                // deleted. An exception from the lookup or from the delete lands in the catch and
                // returns false.
                gradeHourDao.delete(queryOneGradeHourId(gradeHour.getGradeHourID()));
                Log.i("GradeHourDaoHelper", "删除成功");
                return true;
            } else {
                Log.i("GradeHourDaoHelper", "删除失敗");
                return false;
            }

        } catch (Exception e) {
            Log.i("GradeHourDaoHelper", "删除失敗");
            return false;
        }
    }

    /** 删除课时信息 **/
    public static boolean deleteGradeHour(List<GradeHour> gradeHour) {
        try {
            if (gradeHour != null) {
                GradeHourDao gradeHourDao = DbHelper.getInstance().getDaoSession().getGradeHourDao();
                // Unlike the single-item overload, the given entities are passed straight to
                // deleteInTx, one transaction for the whole list, with no per-user lookup first.
                gradeHourDao.deleteInTx(gradeHour);//删除多次操作
                Log.i("GradeHourDaoHelper", "删除成功");
                return true;
            } else {
                Log.i("GradeHourDaoHelper", "删除失敗");
                return false;
            }
        } catch (Exception e) {
            Log.i("GradeHourDaoHelper", "删除失敗");
            return false;
        }
    }

    /**
     * 存储课时信息
     **/
    public static boolean increaseGradeHour(GradeHour gradeHour) {
        if (gradeHour != null) {
            try {
                GradeHourDao gradeHourDao = DbHelper.getInstance().getDaoSession().getGradeHourDao();
                // insert returns the new row id, which is only logged. Any exception from insert
                // is caught and reported as false.
                long rowId = gradeHourDao.insert(gradeHour);
                Log.i("GradeHourDaoHelper", rowId + "");
                LogUtils.d("存儲成功");
                return true;
            } catch (Exception e) {
                LogUtils.d("存儲失敗");
                return false;
            }

        } else {
            LogUtils.d("存儲失敗");
            return false;
        }
    }

    /**
     * 更新长度
     **/
    public synchronized static void updateGradeHourLength(Long len, Long gradeHourID) {
        // Synchronized with the other update methods on the class, so their read-modify-write
        // steps on a row run one at a time.
        try {
            GradeHourDao gradeHourDao = DbHelper.getInstance().getDaoSession().getGradeHourDao();
            QueryBuilder<GradeHour> queryBuilder = gradeHourDao.queryBuilder();

            // unique() returns null when nothing matches and throws when more than one row
            // matches. In both cases nothing is updated, and the throw is swallowed by the catch.
            GradeHour gradeHour = queryBuilder
                    .where(GradeHourDao.Properties.GradeHourID.eq(gradeHourID),
                            GradeHourDao.Properties.UserID.eq(UserDaoHelper.getLongUserId()))
                    .build()
                    .unique();
            if (gradeHour != null) {
                gradeHour.setLenght(len);
                gradeHourDao.update(gradeHour);
                LogUtils.d("更新长度成功");
            }

        } catch (Exception e) {
            LogUtils.d("更新长度失敗");

        }
    }

    /**
     * 更新 url
     **/
    public synchronized static GradeHour updateGradeHourUrl(String url, Long gradeHourID) {
        // Returns the updated row on success. On no match or an error it returns a new blank
        // GradeHour rather than null, so a null check cannot detect the miss.
        try {
            GradeHourDao gradeHourDao = DbHelper.getInstance().getDaoSession().getGradeHourDao();
            QueryBuilder<GradeHour> queryBuilder = gradeHourDao.queryBuilder();

            GradeHour gradeHour = queryBuilder
                    .where(GradeHourDao.Properties.GradeHourID.eq(gradeHourID),
                            GradeHourDao.Properties.UserID.eq(UserDaoHelper.getLongUserId()))
                    .build()
                    .unique();
            if (gradeHour != null) {
                gradeHour.setUrl(url);
                gradeHourDao.update(gradeHour);
                LogUtils.d("更新长度成功");
                return gradeHour;
            }

        } catch (Exception e) {
            LogUtils.d("更新长度失敗");

        }
        return new GradeHour();
    }


    /**
     * 更新完成长度
     **/
    public synchronized static void updateGradeHourFinish(Long len, Long gradeHourID, Long userID, String downloadStatus) {
        try {
            LogUtil.d("课时id：" + gradeHourID + "用户1id：" + UserDaoHelper.getLongUserId() + "用户1id :" + userID);
            GradeHourDao gradeHourDao = DbHelper.getInstance().getDaoSession().getGradeHourDao();
            QueryBuilder<GradeHour> queryBuilder = gradeHourDao.queryBuilder();
            GradeHour gradeHour;
            // A non-zero userID selects that user's row, and 0 falls back to the current user. For
            // example, userID 7 with gradeHourID 3 updates the row (3, 7) even while a different
            // user is stored.
            if (userID != 0) {
                 gradeHour = queryBuilder
                        .where(GradeHourDao.Properties.GradeHourID.eq(gradeHourID),
                                GradeHourDao.Properties.UserID.eq(userID))
                        .build()
                        .unique();
            } else {
                gradeHour = queryBuilder
                        .where(GradeHourDao.Properties.GradeHourID.eq(gradeHourID),
                                GradeHourDao.Properties.UserID.eq(UserDaoHelper.getLongUserId()))
                        .build()
                        .unique();
            }

            // Finish progress and download status are set together and written in a single update.
            if (gradeHour != null) {
                gradeHour.setFinish(len);
                gradeHour.setDownloadStatus(downloadStatus);
                gradeHourDao.update(gradeHour);
                LogUtils.d("更新完成成功");
            } else LogUtils.d("更新完成长度失敗");
        } catch (Exception e) {
            LogUtils.d("更新完成长度失敗");

        }
    }

    /**
     * 更新下载状态
     **/
    public synchronized static void updateGradeHourStae(Long gradeHourID, String downloadStatus) {
        try {
            LogUtil.d("课时id：" + gradeHourID + "用户id"+UserDaoHelper.getLongUserId());
            GradeHourDao gradeHourDao = DbHelper.getInstance().getDaoSession().getGradeHourDao();
            QueryBuilder<GradeHour> queryBuilder = gradeHourDao.queryBuilder();

            // Unlike updateGradeHourFinish, this always targets the current user's row.
            GradeHour gradeHour = queryBuilder
                    .where(GradeHourDao.Properties.GradeHourID.eq(gradeHourID),
                            GradeHourDao.Properties.UserID.eq(UserDaoHelper.getLongUserId()))
                    .build()
                    .unique();
            if (gradeHour != null) {
                gradeHour.setDownloadStatus(downloadStatus);
                gradeHourDao.update(gradeHour);
                LogUtils.d("更新完成成功");
            } else LogUtils.d("更新完成长度失敗");
        } catch (Exception e) {
            LogUtils.d("更新完成长度失敗");

        }
    }

    /**
     * 查找课时通过GradeID
     **/
    public static List<GradeHour> queryGradeId(Long gradeID) {
        try {
            GradeHourDao gradeHourDao = DbHelper.getInstance().getDaoSession().getGradeHourDao();
            QueryBuilder<GradeHour> queryBuilder = gradeHourDao.queryBuilder();

            // list() returns every row for this grade and the current user. Each row is then kept
            // only if its file exists, so reading also deletes rows as a side effect.
            List<GradeHour> datas = queryBuilder
                    .where(GradeHourDao.Properties.GradeID.eq(gradeID),
                            GradeHourDao.Properties.UserID.eq(UserDaoHelper.getLongUserId()))
                    .list();
            if (datas != null) {
                LogUtils.d("根据GradeId 查询课时成功");
                LogUtils.d("" + datas.size());
                List<GradeHour> hours = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    // 本地文件不存在的课时从数据库中删除
                    if (FileUtils.isFileExists(OfflineCourseDetailsAdapter2.getPayPath(datas.get(i)))) {
                        hours.add(datas.get(i));
                    } else {
                        // deleteGradeHour finds the row again by its GradeHourID, so the removal
                        // goes through the same current-user filter.
                        deleteGradeHour(datas.get(i));
                    }
                }
                LogUtils.d("" + hours.size());
                // The remaining rows are sorted ascending by GradeHourID. For example, rows 9, 2
                // and 5, with 5's file missing, come back as 2, 9.
                Collections.sort(hours, new GradeHourIdComparator());
                return hours;

            }

        } catch (Exception e) {
            LogUtils.d("更新长度失敗");
        }
        // An exception anywhere, including in the file check or the sort, yields an empty list;
        // rows already deleted before the failure stay deleted.
        return new ArrayList<>();
    }

    /**
     * Orders grade hours by GradeHourID. For example, ids 12, 3, 7 sort to 3, 7,
     * 12.
     */
    static class GradeHourIdComparator implements Comparator<GradeHour> {
        @Override
        public int compare(GradeHour gradeHour1, GradeHour gradeHour2) {
            return gradeHour1.getGradeHourID().compareTo(gradeHour2.getGradeHourID());
        }
    }


    /**
     * 查找课时通过gradeHourId
     **/
    public static GradeHour queryOneGradeHourId(Long gradeHourID) {
        try {
            GradeHourDao gradeHourDao = DbHelper.getInstance().getDaoSession().getGradeHourDao();
            QueryBuilder<GradeHour> queryBuilder = gradeHourDao.queryBuilder();

            // Uses list() and takes the first match rather than unique(), so several rows with the
            // same id and user do not throw.
            List<GradeHour> datas = queryBuilder
                    .where(GradeHourDao.Properties.GradeHourID.eq(gradeHourID),
                            GradeHourDao.Properties.UserID.eq(UserDaoHelper.getLongUserId()))
                    .list();
            if (datas != null) {
                LogUtils.d("根据GradeId 查询课时成功");
                // No match gives a blank GradeHour, never null.
                if (datas.size() == 0) {
                    return new GradeHour();
                }
                return datas.get(0);
            }

        } catch (Exception e) {
            LogUtils.d("更新长度失敗");
        }
        return new GradeHour();
    }

    /**
     * 查找课时通过gradeHourID
     **/
    public static boolean queryGradeHourId(Long gradeHourID) {
        try {
            GradeHourDao gradeHourDao = DbHelper.getInstance().getDaoSession().getGradeHourDao();
            QueryBuilder<GradeHour> queryBuilder = gradeHourDao.queryBuilder();

            List<GradeHour> datas = queryBuilder
                    .where(GradeHourDao.Properties.GradeHourID.eq(gradeHourID),
                            GradeHourDao.Properties.UserID.eq(UserDaoHelper.getLongUserId()))
                    .list();
            if (datas != null) {
                LogUtils.d("根据GradeId 查询课时成功");

                LogUtils.d("" + datas.size());
                // Returns true when at least one row exists for this id and the current user.
                // Errors also return false, so false does not separate an absent row from a failed
                // query.
                if (datas.size() == 0) {
                    return false;
                }
                return true;
            }

        } catch (Exception e) {
            LogUtils.d("更新长度失敗");
        }
        return false;
    }
}
