/*
 * Downloads one course file (a GradeHour) in parallel byte ranges and keeps its progress in the
 * database so that it can resume. download loads the saved ranges for the course and user, or
 * splits the length into threadCount new ranges. It stores any rows that are missing and submits
 * one DownloadThread per range to DownloadService's pool. Each thread fetches its range with an
 * HTTP Range request, writes at its own offset in one shared file and adds to the task-wide
 * finished total. The shared isPause flag stops the threads after their next chunk and saves state
 * -1, while a thread that finds every range finished lets checkAllThread mark the course done with
 * state 1.
 */
package com.drarovik.main.chaosw.service;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.ThreadInforDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.db.entity.ThreadInfor;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载器，必须注意线程安全
 */
public class DownloadTask {
    private Context context;
    private GradeHour gradeHour;
    private int threadCount;
    /**
     * Filled by download in the same order as the ranges; checkAllThread reads each entry's
     * isFinish, so the list is only meaningful after download has run.
     */
    private List<DownloadThread> downloadThreads;//下载线程集合
    /**
     * 是否全部完成
     */
    private boolean isAll = false;
    /**
     * 已完成的数据长度
     */
    private volatile Long finished = 0L;
    /**
     * Public so that a caller can pause the task; every DownloadThread polls it after each written
     * chunk, and a failing thread also sets it, which stops the others.
     */
    public volatile boolean isPause = false;

    /**
     * threadCount is only used when no saved ranges exist; it must be above zero there, since the
     * course length is divided by it.
     */
    public DownloadTask(GradeHour gradeHour, int threadCount, Context context) {
        this.gradeHour = gradeHour;
        this.threadCount = threadCount;
        this.context = context;
    }

    /**
     * 开始下载 先根据userId查询数据库，查到了就下载，查不到加入数据库
     * Synchronized like checkAllThread, so a range that ends early waits until every thread is in
     * the list.
     */
    public synchronized void download() {

        // Saved ranges for this course and user; a non-empty result means an earlier run stopped,
        // and each range resumes from its recorded finish.
        List<ThreadInfor> threads = ThreadInforDaoHelper.getThreads(gradeHour.getGradeHourID(), gradeHour.getUserID());
        LogUtils.d("查询线程个数" + threads.size());

        if (threads.size() == 0) {
            LogUtils.d("长度" + gradeHour.getLenght());
            // Integer division: for a length of 1000 and 3 threads each range is 333 bytes, giving
            // 0-332 and 333-665 before the last range is widened below.
            Long length = gradeHour.getLenght() / threadCount;//平均长度
            for (int i = 0; i < threadCount; i++) {
                // The id is the current time plus i, so the ids within one split differ; start is
                // length*i and finish starts at 0.
                ThreadInfor threadInfor = new ThreadInfor(System.currentTimeMillis() + i, UserDaoHelper.getLongUserId(), gradeHour.getGradeHourID(),
                        gradeHour.getUrl(), (length * (i + 1)) - 1,//结束位置=每段长度*(i+1) -1
                        length * i, 0L);

                // The last range absorbs the remainder: in the 1000-byte, 3-thread example it
                // becomes 666-1000 instead of 666-998.
                if (i == threadCount - 1) {
                    //结束位置应该为文件大小
                    threadInfor.setEnd(gradeHour.getLenght());
                }
                threads.add(threadInfor);
            }
        }

        downloadThreads = new ArrayList<>();

        for (ThreadInfor ti : threads) {
            LogUtils.d("添加" + threads.size());
            LogUtils.d("添加" + ti.getThreadId());
            DownloadThread downloadThread = new DownloadThread(ti);
            // Rows loaded from the database already exist, so only the ranges of a fresh split are
            // inserted here.
            if (!ThreadInforDaoHelper.isExist(ti.getThreadId(), ti.getUserID())) {
                ThreadInforDaoHelper.increaseThread(ti);
                LogUtils.d("插入线程");
            }

            ThreadInforDaoHelper.updateThread(gradeHour.getUrl(), ti.getThreadId(), ti.getUserID());

            try {
                // The pool calls the thread's run method; if submission throws, the error is only
                // logged and the thread is still added to the list below.
                DownloadService.threadPoolExecutor.execute(downloadThread);
            } catch (Exception e) {
                LogUtils.d("" + e.getMessage().toString());
            }

            downloadThreads.add(downloadThread);
        }
    }

    /**
     * Downloads one saved byte range on the pool, sharing the task's isPause flag and finished
     * total, and updates its own ThreadInfor so the position can be saved on pause or failure.
     */
    public class DownloadThread extends Thread {
        private ThreadInfor threadInfor;
        /**
         * Set only after the whole range has been read; checkAllThread counts the task as complete
         * when every thread in the list has it.
         */
        private boolean isFinish = false;


        public DownloadThread(ThreadInfor threadInfor) {
            this.threadInfor = threadInfor;
        }

        @SuppressWarnings("all")
        public void run() {
            BufferedInputStream bis = null;
            RandomAccessFile raf = null;
            try {
                URL url = new URL(gradeHour.getUrl());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                conn.setConnectTimeout(3000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Referer", "http://www.site.example");//设置防盗链
                // Resumes where the range stopped: start 333 with 100 bytes already finished asks
                // for bytes=433-665.
                conn.setRequestProperty("Range", "bytes=" + (threadInfor.getStart() + threadInfor.getFinish()) + "-" + threadInfor.getEnd());
                LogUtils.d("bytes=" + (threadInfor.getStart() + threadInfor.getFinish()) + "-" + threadInfor.getEnd());

                LogUtils.d(conn.getResponseCode() + "");

                // Only a 206 partial response is written. Any other code fails the range like an
                // exception below.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {//206：请求部分资源成功码

                    // Counts the bytes saved by an earlier run once, so the task total, and the
                    // progress posted, cover the whole course rather than only this session.
                    addFinished(threadInfor.getFinish());//加上上次的

                    long time = System.currentTimeMillis();

                    // Every range writes to this same file, named from the course name, id and the
                    // URL's suffix inside the user's download folder, each at its own offset.
                    File file = new File(UserDaoHelper.getUseDownFile(gradeHour.getUserID()), gradeHour.getGradeHourName() + gradeHour.getGradeHourID() + FileUtil.getUrlSuffix(gradeHour.getUrl()));
                    //保存下载的文件
                    bis = new BufferedInputStream(conn.getInputStream());

                    // Mode "rwd" writes content to storage on each write, so the bytes already
                    // counted in finish are on disk when a pause saves the position.
                    raf = new RandomAccessFile(file, "rwd");

                    //从哪开始写
                    raf.seek(threadInfor.getStart() + threadInfor.getFinish());

                    byte[] buffer = new byte[4096];

                    EventBusMess eventBusMess = new EventBusMess();

                    int len;
                    // Each chunk is written first and only then counted in the task total and in
                    // this range's finish, so the saved finish does not run ahead of the written
                    // data.
                    while ((len = bis.read(buffer)) != -1) {
                        raf.write(buffer, 0, len);
                        addFinished(len);
                        threadInfor.setFinish(threadInfor.getFinish() + len);
                        // Throttles progress events to at most one per 1.2 seconds per thread; the
                        // value posted is the total of all threads.
                        if (System.currentTimeMillis() - time > 1200) {
                            //发广播 更新进度
                            time = System.currentTimeMillis();
                            sendEventBus(eventBusMess, finished, gradeHour.getGradeHourID(), "0");

                        }
                        //如果暂停了就更新数据库
                        if (isPause) {
                            ThreadInforDaoHelper.updateThread(threadInfor.getThreadId(),gradeHour.getUserID(),threadInfor.getFinish());
                            GradeHourDaoHelper.updateGradeHourFinish(finished, gradeHour.getGradeHourID(), gradeHour.getUserID(), "-1");
                            sendEventBus(eventBusMess, finished, gradeHour.getGradeHourID(), "-1");

                            LogUtils.d("暂停更新此线程完成长度" + threadInfor.getFinish() + "\n状态变更-1\n" +
                                    "暂停更新此课程完成长度" + String.valueOf(finished));
                            // Returns without setting isFinish, so the task is not completed; a
                            // later download resumes from the saved finish.
                            return;
                        }
                    }
                    //当前线程完成
                    isFinish = true;
                    // Each finishing thread checks; only a thread that finds every flag set writes
                    // the completed state.
                    checkAllThread(threadInfor);
                } else {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }

            } catch (Exception e) {
                // A failure pauses the whole task: the other threads see isPause after their next
                // chunk and save their own positions, while this one saves its finish and posts
                // state -1 just like a pause.
                isPause=true;
                ThreadInforDaoHelper.updateThread(threadInfor.getThreadId(),gradeHour.getUserID(),threadInfor.getFinish());
                GradeHourDaoHelper.updateGradeHourFinish(finished, gradeHour.getGradeHourID(), gradeHour.getUserID(), "-1");
                EventBusMess eventBusMess = new EventBusMess();
                sendEventBus(eventBusMess, finished, gradeHour.getGradeHourID(), "-1");

                LogUtils.d("暂停更新此线程完成长度" + threadInfor.getFinish() + "\n状态变更-1\n" +
                        "暂停更新此课程完成长度" + String.valueOf(finished));
                e.printStackTrace();
            } finally {
                try {
                    if (raf != null && bis != null) {
                        raf.close();
                        bis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /** The threads of a task add to finished at the same time, so the sum is kept under the task's lock. */
    private synchronized void addFinished(long len) {
        finished += len;
    }

    //判断是否都完成
    @SuppressWarnings("all")
    public synchronized void checkAllThread(ThreadInfor threadInfor) {
        // A single unfinished thread leaves the task open, and nothing is written in that case.
        boolean FinishThread = true;
        for (DownloadThread downloadThread : downloadThreads) {
            if (!downloadThread.isFinish) {
                FinishThread = false;
                break;
            }
        }

        if (FinishThread) {//全部完成
            isAll = true;
            // Stores the total under state 1 and then deletes the range rows, so a later download
            // of this course starts from a fresh split.
            GradeHourDaoHelper.updateGradeHourFinish(finished, gradeHour.getGradeHourID(), gradeHour.getUserID(), "1");
            //删除数据库线程
            ThreadInforDaoHelper.deleteThread(gradeHour.getGradeHourID(), gradeHour.getUserID());
            LogUtils.d("下载完成" + finished + "\n状态变更1" + "\n删除线程" + threadInfor.getFinish());
            EventBusMess eventBusMess = new EventBusMess();
            sendEventBus(eventBusMess, finished, gradeHour.getGradeHourID(), "1");
        }
    }

    /**
     * code is always 1. State is "0" for progress, "-1" for pause or failure (also posted by
     * DownloadService for a failed size check) and "1" for completion.
     */
    public static void sendEventBus(EventBusMess eventBusMess, Long finished, Long id, String state) {
        eventBusMess.code = 1;
        eventBusMess.progress = finished;
        eventBusMess.Id = id;
        eventBusMess.state = state;
        // Posted sticky, so a subscriber that registers later still receives the last message.
        EventBus.getDefault().postSticky(eventBusMess);
    }

    /**
     * True once checkAllThread has seen every thread finished, or when a caller sets it through
     * setAll.
     */
    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }
}
