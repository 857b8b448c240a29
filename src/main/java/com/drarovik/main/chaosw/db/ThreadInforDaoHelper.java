/*
 * Static helpers over the greenDAO ThreadInforDao that record, update, look up and delete
 * per-thread download records. Records are matched by HourID or ThreadId together with UserID, and
 * most methods treat a user id of 0 as the user from UserDaoHelper.getLongUserId. Writes and
 * isExist are synchronized on the class, so they run one at a time; getThreads is not
 * synchronized. Errors are caught and logged, leaving the data unchanged and returning an empty
 * list or false where a value is expected.
 */
package com.drarovik.main.chaosw.db;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.db.entity.ThreadInfor;
import com.drarovik.main.chaosw.db.entity.ThreadInforDao;
import com.drarovik.main.chaosw.db.gen.DbHelper;
import com.drarovik.main.chaosw.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public class ThreadInforDaoHelper {
    /**
     * 存儲線程信息
     **/
    public synchronized static void increaseThread(ThreadInfor threadInfor) {
        try {
            ThreadInforDao threadInfoDao = DbHelper.getInstance().getDaoSession().getThreadInforDao();
            // The returned row id is only logged, and an insert failure never reaches the caller.
            long rowId = threadInfoDao.insert(threadInfor);
            LogUtils.d(rowId+"");
            LogUtils.d("存儲成功");

        } catch (Exception e) {
            LogUtils.d("存儲失敗");
        }
    }

    /**
     * 根据课时id删除信息
     **/
    public synchronized static void deleteThread(Long hourId,Long userID) {
        try {
            ThreadInforDao threadInfoDao = DbHelper.getInstance().getDaoSession().getThreadInforDao();
            // A userID of 0 means the current user. For example, hourId 5 with userID 0 while user
            // 42 is stored deletes the records (5, 42). All matches go in one deleteInTx
            // transaction, and an empty match skips the call.
            List<ThreadInfor> mList = threadInfoDao.queryBuilder()
                    .where(ThreadInforDao.Properties.HourID.eq(hourId),//哪个视频
                            ThreadInforDao.Properties.UserID.eq(userID==0?UserDaoHelper.getLongUserId():userID))//用户
                    .list();
            if (mList.size()!=0){
                threadInfoDao.deleteInTx(mList);
                LogUtils.d("删除线程成功"+mList.size());
            }
        } catch (Exception e) {
            LogUtils.d("删除线程失敗");
            LogUtils.d(""+e.toString());
        }
    }

    /**
     * 根据课时删除信息
     **/
    public synchronized static void deleteThread(GradeHour hour) {
        try {
            ThreadInforDao threadInfoDao = DbHelper.getInstance().getDaoSession().getThreadInforDao();
            // Always uses the current user, unlike the id-based overload. A null hour throws
            // inside the try and is only logged.
            List<ThreadInfor> mList = threadInfoDao.queryBuilder()
                    .where(ThreadInforDao.Properties.HourID.eq(hour.getGradeHourID()),//哪个视频
                            ThreadInforDao.Properties.UserID.eq(UserDaoHelper.getLongUserId()))//用户
                    .list();
            if (mList.size()!=0){
                threadInfoDao.deleteInTx(mList);
                LogUtils.d("删除线程成功");
            }
        } catch (Exception e) {
            LogUtils.d("删除线程失敗");
            LogUtils.d(""+e.toString());
        }
    }
    /**
     * 根据线程id更新url
     **/
    public synchronized static void updateThread(String url, Long threadId,Long userID) {
        try {
            ThreadInforDao threadInfoDao = DbHelper.getInstance().getDaoSession().getThreadInforDao();
            // This overload is chosen by its String first argument; the Long-first overload
            // updates progress instead.
            Query<ThreadInfor> query = threadInfoDao
                    .queryBuilder()
                    .where(ThreadInforDao.Properties.ThreadId.eq(threadId),
                            ThreadInforDao.Properties.UserID.eq(userID==0?UserDaoHelper.getLongUserId():userID))
                    .build();
            // unique() throws when several records share the thread id and user. That exception is
            // swallowed, and the url stays as it was.
            ThreadInfor infor = query.unique();
            if (infor!=null){
                infor.setUrl(url);
                threadInfoDao.update(infor);
                LogUtils.d("更新url成功");
            }
        } catch (Exception e) {
            LogUtils.d("更新url失敗");
        }
    }
    /**
     * 根据线程id更新完成进度
     **/
    public synchronized static void updateThread(Long threadId,Long userId,Long finish) {
        try {
            LogUtil.d("线程id："+threadId+"用户id1："+ UserDaoHelper.getLongUserId()+"用户id2:"+userId);
            ThreadInforDao threadInfoDao = DbHelper.getInstance().getDaoSession().getThreadInforDao();
            Query<ThreadInfor> query = threadInfoDao
                    .queryBuilder()
                    .where(ThreadInforDao.Properties.ThreadId.eq(threadId),
                            ThreadInforDao.Properties.UserID.eq(userId==0?UserDaoHelper.getLongUserId():userId))
                    .build();
            ThreadInfor infor = query.unique();
            if (infor!=null){
                // Stores the finished progress for this thread only; summing progress across
                // threads is left to callers.
                infor.setFinish(finish);
                threadInfoDao.update(infor);
                LogUtils.d("更新线程成功");
            }else {
                LogUtils.d("更新线程失敗");
            }
        } catch (Exception e) {
            LogUtils.d("更新线程失敗");
        }
    }

    /**
     * 查询文件的线程信息
     *
     * @return 线程信息列表
     */
    public static List<ThreadInfor> getThreads(Long hourId,Long userId) {
        try {
            ThreadInforDao threadInforDao = DbHelper.getInstance().getDaoSession().getThreadInforDao();
            Query<ThreadInfor> query = threadInforDao
                    .queryBuilder()
                    .where(ThreadInforDao.Properties.HourID.eq(hourId),//哪个视频
                            ThreadInforDao.Properties.UserID.eq(userId==0?UserDaoHelper.getLongUserId():userId))//用户
                    .build();
            // Both counts are for logging only. The first uses the user filter, and the second
            // counts the hour's records for all users; each list() call runs its query again.
            LogUtils.d("查询文件的线程信息成功1" + query.list().size());
            LogUtils.d("查询文件的线程信息成功2" +  threadInforDao
                    .queryBuilder()
                    .where(ThreadInforDao.Properties.HourID.eq(hourId))
                    .build().list().size());
            if (query!=null){
                LogUtils.d("查询文件的线程信息成功");

                // list() runs the query once more to produce the returned list.
                return query.list();
            }
        } catch (Exception e) {
            LogUtils.d("查询文件的线程信息失敗");
        }
        return new ArrayList<>();
    }

    public synchronized static boolean isExist(Long threadId, Long userId) {
        boolean isExist = false;
        try {
            ThreadInforDao threadInforDao = DbHelper.getInstance().getDaoSession().getThreadInforDao();
            Query<ThreadInfor> query = threadInforDao
                    .queryBuilder()
                    .where(ThreadInforDao.Properties.ThreadId.eq(threadId),
                            ThreadInforDao.Properties.UserID.eq(userId==0?UserDaoHelper.getLongUserId():userId))
                    .build();
            List<ThreadInfor> mList = query.list();
            // True when at least one record matches. An exception leaves the result false, the
            // same as when no record exists.
            if (mList.size()>0) {
                isExist = true;
                LogUtils.d("文件的线程信息存在");
            }else {
                LogUtils.d("文件的线程信息不存在");
            }

        } catch (Exception e) {
            LogUtils.d("文件的线程信息不存在"+e.getMessage());
        }
        return isExist;
    }
}
