/*
 * Runs lesson video downloads as a started foreground service. Each start request carries a
 * GradeHour; a worker thread fetches its size with an HTTP GET, reserves the file on disk, then
 * posts the lesson to the main-thread handler, which builds the DownloadTask and stores it in the
 * static map keyed by lesson ID. Static helpers let other code start, toggle, delete or pause all
 * tasks through that map. Outcomes arrive as sticky EventBus messages; a finish or failure
 * refreshes the foreground notification, and the service stops itself once the size-check counter
 * is zero and no task in the map is active.
 */
package com.drarovik.main.chaosw.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.View.fragment.CourseFragment;
import com.drarovik.main.chaosw.mvp.View.fragment.OfflineCourseFragment;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Downloads one GradeHour per start request. A worker thread checks the size and reserves the
 * file. The main-thread handler then creates the DownloadTask and registers it. The service stops
 * itself once no task and no size check is still running.
 */
public class DownloadService extends Service {
    //2个线程下载
    public static ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(2);
    /**
     * Keyed by GradeHour ID and kept in insertion order. It is static so the static helpers below
     * can reach tasks without binding, since onBind returns null.
     */
    public static LinkedHashMap<Long,DownloadTask> mapDownloadTasks =  new LinkedHashMap<Long, DownloadTask>();

    //初始化为0
    public static final int MGS_INIT=0;
    //下载失败常量
    public static final int FAILURE=-1;
    /**
     * Built once on first use and then reused, so each refreshed notification opens the same
     * target.
     */
    private PendingIntent pendingIntent;
    private NotificationManager notificationManager;
    private Notification notification;
    /** Size checks started and not yet ended in a task or a failure. */
    private final AtomicInteger probes = new AtomicInteger();
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FAILURE: //失败
                    AppToast.showToast("手机内存不足");
                    // A request made through startForegroundService must reach startForeground, so
                    // the failure path shows the notification too.
                    startForeground(1, getNotification());
                    break;
                case MGS_INIT: //初始化下载任务，此时的msg.obj为课时

                    GradeHour gradeHour = (GradeHour) msg.obj;
                    // Decremented before the duplicate check, so a skipped duplicate still counts
                    // its size check as ended.
                    probes.decrementAndGet();
                    DownloadTask running = mapDownloadTasks.get(gradeHour.getGradeHourID());
                    // A lesson started twice before its first size check ended keeps the task that
                    // runs, so one task writes the file.
                    if (running != null && !running.isPause && !running.isAll()) {
                        break;
                    }
                    DownloadTask downloadTask = new DownloadTask(gradeHour,1,DownloadService.this);
                    downloadTask.download();
                    Log.d("DownloadDebug", mapDownloadTasks + "/" + gradeHour + "/" + downloadTask);
                    // A put for the ID of a paused or finished task replaces it in the map.
                    mapDownloadTasks.put(gradeHour.getGradeHourID(),downloadTask);
                    LogUtils.d("成功");
                    //用startForeground( )方法启动一个前台service
                    startForeground(1, getNotification());
                    break;
            }
        }
    };

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The size check is counted before registering, so a sticky finish delivered on
        // registration does not stop the service under it.
        if (intent != null) {
            probes.incrementAndGet();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LogUtils.d(flags+"");
        // A null intent comes from a system restart of a sticky service; there is no lesson to
        // fetch, so nothing else runs.
        if(intent==null){
            return START_STICKY;
        }
        if(mapDownloadTasks==null){
            mapDownloadTasks = new LinkedHashMap<Long,DownloadTask>();
        }
        if(threadPoolExecutor==null){
            threadPoolExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(3);
        }
        GradeHour gradeHour = (GradeHour) intent.getSerializableExtra("DOWNLOAD_HOUR");
        LogUtils.d("获得gradeHour成功");
        // A new thread per request does the network work, which is not allowed on the main thread.
        new DownloadService.MyThread(gradeHour).start();
        return super.onStartCommand(intent, START_FLAG_REDELIVERY | START_FLAG_RETRY, startId);

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Works as a toggle: a lesson with a task in the map is paused and removed, and a lesson
     * without one is started through starDownloadTasks.
     */
    public static void stopDownloadTasks(Context context, GradeHour gradeHour){
        if(mapDownloadTasks!=null){
            DownloadTask downloadTask = mapDownloadTasks.get(gradeHour.getGradeHourID());
            if(downloadTask!=null){
                downloadTask.isPause = true;
                mapDownloadTasks.remove(gradeHour.getGradeHourID());
            }else {
                starDownloadTasks(context,gradeHour);
            }
        }else {
            starDownloadTasks(context,gradeHour);
        }
    }

    /**
     * Same pause-and-remove as stopDownloadTasks, but a lesson without a task is left alone
     * instead of being started.
     */
    public static void deleteDownloadTasks(GradeHour gradeHour){
        if(mapDownloadTasks!=null){
            DownloadTask downloadTask = mapDownloadTasks.get(gradeHour.getGradeHourID());
            if(downloadTask!=null){
                downloadTask.isPause = true;
                mapDownloadTasks.remove(gradeHour.getGradeHourID());
            }
        }
    }

    public static void starDownloadTasks(Context context,GradeHour gradeHour){
        if(!NetworkUtils.isConnected()){
            AppToast.showToast("请检查网络");
            return;
        }
        // The row is marked "0" before the service is asked to start, so the stored state changes
        // even before the size check ends.
        GradeHourDaoHelper.updateGradeHourStae(gradeHour.getGradeHourID(),"0");
        Intent intent =  new Intent(context, DownloadService.class);
        intent.putExtra("DOWNLOAD_HOUR",gradeHour);
        // From Android O a background start must use startForegroundService, and the service then
        // has to call startForeground soon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stopAllDownloadTasks(){
        if(mapDownloadTasks!=null){
            // Removal goes through the iterator, so the map can shrink during the loop without a
            // ConcurrentModificationException. Entries with a null task are skipped and stay.
            Iterator<Map.Entry<Long, DownloadTask>> iterator = mapDownloadTasks.entrySet().iterator();
            while (iterator.hasNext()){
                DownloadTask downloadTask= iterator.next().getValue();
                if(downloadTask!=null){
                    downloadTask.isPause = true;
                    iterator.remove();
                    LogUtils.d("暂停");
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("服务销毁");
        stopAllDownloadTasks();
        // Also drops entries with null tasks, which stopAllDownloadTasks leaves behind.
        mapDownloadTasks.clear();
        // Removing sticky events keeps a later instance from receiving an old finish when it
        // registers and stopping at once.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        stopForeground(true);
    }

    public class MyThread extends Thread {
        public GradeHour gradeHour;
        public MyThread(GradeHour gradeHour){
            this.gradeHour = gradeHour;
        }
        @Override
        public void run() {
            try {
                URL url = new URL(gradeHour.getUrl());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Only the connect step is limited to 4000 ms; no read timeout is set.
                conn.setConnectTimeout(4000);
                conn.setRequestMethod("GET");
                //一些网址需有此属性，来源地址
                conn.setRequestProperty("Referer", "http://www.videosite.example");
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    //返回数据长度
                    long length = conn.getContentLength();
                    // getContentLength is an int. It returns -1 when the size is unknown or above
                    // 2147483647 bytes, and such files fail like any other failed check.
                    if (length <= 0) {
                        startForeground(1, getNotification());
                        probeFailed(gradeHour);
                        return;
                    }
                    // Created only one level deep with mkdir, so a missing parent leaves the
                    // directory absent.
                    File dir = new File(UserDaoHelper.getUseDownFile(gradeHour.getUserID()));
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    //在SD上存一个文件
                    File file = new File(dir,gradeHour.getGradeHourName() + gradeHour.getGradeHourID()+ FileUtil.getUrlSuffix(gradeHour.getUrl()));

                    // Too large a file both toasts the low-storage message through FAILURE and
                    // marks the lesson failed.
                    if(length>FileUtil.getSdAvaliableSize()){
                        LogUtils.d("视频长度："+length+"\n手机储存空间"+FileUtil.getSdAvaliableSize());
                        handler.obtainMessage(FAILURE).sendToTarget();
                        probeFailed(gradeHour);

                        return;
                    }
                    RandomAccessFile raf = null;
                    try {

                    try {
                        // Mode "rwd" writes content changes straight to storage; setLength
                        // reserves the full size up front.
                        raf = new RandomAccessFile(file, "rwd");
                        raf.setLength(length);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //更新数据库文件长度
                        GradeHourDaoHelper.updateGradeHourLength(length,gradeHour.getGradeHourID());
                        gradeHour.setLenght(length);
                        // The lesson now carries its length, so the handler builds the task with
                        // the size already known.
                        handler.obtainMessage(MGS_INIT,gradeHour).sendToTarget();
                        LogUtils.d("运行");

                    }  catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.d("获取长度失败2");
                        startForeground(1, getNotification());
                        probeFailed(gradeHour);

                    } finally {
                        // The reservation handle is closed here; the task reopens the file itself
                        // later.
                        if (raf != null) {
                            try {
                                raf.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }  else {
                    startForeground(1, getNotification());
                    LogUtils.d("获取长度失败1");
                    probeFailed(gradeHour);

                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d("获取长度失败2");
                startForeground(1, getNotification());
                probeFailed(gradeHour);
            }
        }
    }

    /**
     * A lesson whose size check failed gets no task: it is marked "-1" and reported like a failed
     * task, so its row can be started again and updateNotification stops the service once nothing
     * else runs.
     */
    private void probeFailed(GradeHour gradeHour) {
        // Ends one counted size check, the same as the MGS_INIT branch does for a successful one.
        probes.decrementAndGet();
        GradeHourDaoHelper.updateGradeHourStae(gradeHour.getGradeHourID(), "-1");
        DownloadTask.sendEventBus(new EventBusMess(), gradeHour.getFinish(), gradeHour.getGradeHourID(), "-1");
    }

    private String channelId = "channelId";

    private String channelName = "channelName";
    //初始化notification

    public Notification initNotification() {
        // Returns the cached notification when one is set; otherwise a fresh one is built on every
        // call.
        if (notification != null) {
            return notification;
        }
        return new NotificationCompat.Builder(this)
                .setContentTitle("后台正在下载视频")
                .setContentText("content")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher_round))
                .setContentIntent(PendingIntent.getActivities(this, 0, new Intent[]{new Intent(this, CourseFragment.class)},0))
                .build();
    }

    /**
     * Sticky and on the main thread, so the last message posted before registering is delivered on
     * register and runs beside the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateNotification(EventBusMess eventBusMess){
        if(eventBusMess!=null){
            // Only code 1 with state "1" or "-1" is acted on; other messages leave the
            // notification and service as they are.
            if(eventBusMess.code==1&&("1".equals(eventBusMess.state)||"-1".equals(eventBusMess.state))){
                //用startForeground( )方法启动一个前台service
                startForeground(1, getNotification());
                // Checked after each finish or failure: with one finished task and probes at 0 the
                // service stops, but with probes at 1 it keeps running.
                if(checkAllDownloadFish()){
                    stopService(new Intent(DownloadService.this, DownloadService.class));
                }
            }
        }
    }

    /**
     * True when no size check is pending and every task in the map, if any, is either complete or
     * paused.
     */
    public boolean checkAllDownloadFish(){
        boolean allDone = probes.get() == 0;
        if(mapDownloadTasks!=null){
            Iterator<Map.Entry<Long, DownloadTask>> iterator = mapDownloadTasks.entrySet().iterator();
            while (iterator.hasNext()){
                DownloadTask downloadTask= iterator.next().getValue();
                if(downloadTask!=null){
                    // Paused tasks count as done, so pausing the last active task also allows the
                    // service to stop.
                    if(!downloadTask.isAll()&&!downloadTask.isPause){
                        allDone=false;
                        break;
                    }
                }
            }
        }
        return allDone;
    }

    private Notification getNotification() {
        // Counts tasks that are neither paused nor complete: with one running and one paused, the
        // text reads "有1个视频正在下载".
        int count =0;
        if(mapDownloadTasks!=null){
            Iterator<Map.Entry<Long, DownloadTask>> iterator = mapDownloadTasks.entrySet().iterator();
            while (iterator.hasNext()){
                DownloadTask downloadTask= iterator.next().getValue();
                if(downloadTask!=null){
                    if(!downloadTask.isPause&&!downloadTask.isAll()){
                      count++;
                    }
                }
            }
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists is a no-op, so calling this on every refresh
            // is harmless.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        if (pendingIntent == null) {
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code.
            pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, OfflineCourseFragment.class),PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        }

        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getResources().getString(R.string.app_name) + "正在下载视频")
                .setContentText("有"+count+"个视频正在下载,点击可查看下载情况")
                .setWhen(System.currentTimeMillis()).setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Without the channel ID, Android O and later would not show the notification.
            builder.setChannelId(channelId);
        }
        return builder.build();
    }

}
