/*
 * Base activity for video screens that combines the MVP presenter setup with a JZVideoPlayer
 * driven by a JZMediaIjkplayer engine. init fixes the startup order: optional full-screen window
 * flag, layout, status bar colour, ButterKnife binding, presenter, playback engine, player styling
 * for the chosen mode, then the subclass initView. setIsFullScreen and setMyJZVideoPlayerStandard
 * are called again in many methods, so both have to give the same answer for the life of the
 * activity. Playback starts through payler and is paused or resumed through stopStatePause and
 * onStatePlaying; onDestroy releases the presenter, the bindings and the engines.
 */
package com.drarovik.main.chaosw.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZMediaManager;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.player.JZMediaIjkplayer;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;
import com.drarovik.main.chaosw.util.statusbar.StatusBarCompat;
import com.drarovik.main.chaosw.widget.MyActionBar;

public abstract class BaseJZExoPlayer<T extends BasePresenter> extends BaseActivity implements MyActionBar.OnClickListener {
    protected T mvpPresenter;
    /**
     * Engine made in inintEngine and shared with JZVideoPlayer as its static media interface;
     * released and nulled in onDestroy.
     */
    public JZMediaIjkplayer jzExoPlayer;
    private Unbinder mUnkinder;


    @Override
    protected void init(Bundle savedInstanceState) {
        if (setIsFullScreen()) {
            //无标题全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Window flags go on before setContentView, and ButterKnife binds only after it, because
        // the bound views exist only once the layout is inflated.
        setContentView(setLayout());
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.red));
        //设置ButterKnife的activiy
        if (mUnkinder == null)
            mUnkinder = ButterKnife.bind(this);
        //初始化menter
        if (mvpPresenter == null)
            mvpPresenter = createPresenter();
        //初始化播放引擎
        inintEngine();
        // Runs after inintEngine so the styling applies to a player that already has its engine;
        // both branches turn SAVE_PROGRESS off.
        if (setIsFullScreen()) {
            //全屏样式
            inItFullScreenplayer();
        } else {
            //普通样式
            inItNoFullScreenplayer();
        }
        initView(savedInstanceState);
    }

    @Override
    public void clickListener(View v) {
        // Only the action bar back icon is handled; any other id is ignored.
        if (v.getId() == R.id.iv_back_left) {
            finish();
        }
    }

    //初始化界面
    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract T createPresenter();

    protected abstract int setLayout();

    /**
     * Read on every call rather than cached, in init, onBackPressed and payler, so it should
     * return a constant.
     */
    protected abstract boolean setIsFullScreen();

    /**
     * 设置VideoPlayer
     * 需要用JZMediaExoPlayer的给JZExoMediaIjkplayer赋值
     *
     * @return MyJZVideoPlayerStandard
     */
    protected abstract MyJZVideoPlayerStandard setMyJZVideoPlayerStandard();

    //获取mvpPresenter
    public T getMvpPresenter() {
        return mvpPresenter;
    }

    /**
     * 修改状态栏为全透明
     *
     * @param on boolean
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the FLAG_TRANSLUCENT_STATUS bit and keeps every other window
            // flag: on ORs the bit in, off ANDs with its complement.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void inintEngine() {
        if (jzExoPlayer != null) {
            jzExoPlayer = null;
        }
        // A fresh engine is made on each call, and the same object is handed to JZVideoPlayer
        // statically and to the player view, so both drive one engine.
        jzExoPlayer = new JZMediaIjkplayer();//实例化自定的播放内核
        JZVideoPlayer.setMediaInterface(jzExoPlayer);//此方法如果想保持切换屏幕是同一个内核语句执行
        setMyJZVideoPlayerStandard().setIjkPlayer(jzExoPlayer);
    }

    //全屏的播放器
    private void inItFullScreenplayer() {
        JZVideoPlayer.SAVE_PROGRESS = false;//默认播放控制不保存播放进度
        // In full-screen mode the player's back button closes the activity and the full-screen
        // toggle is hidden.
        setMyJZVideoPlayerStandard().backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setMyJZVideoPlayerStandard().fullscreenButton.setVisibility(View.GONE);
    }

    //不全屏的播放器
    private void inItNoFullScreenplayer() {
        // These static values are ActivityInfo orientations.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;//强制横向播放
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;//竖向播放
        setMyJZVideoPlayerStandard().batteryTimeLayout.setVisibility(View.GONE);//隐藏当前时间布局
        setMyJZVideoPlayerStandard().mRetryLayout.setVisibility(View.GONE);//隐藏重新播放布局
        JZVideoPlayer.SAVE_PROGRESS = false;//默认播放控制不保存播放进度
    }

    @Override
    public void onBackPressed() {
        // Full-screen mode always leaves the activity. In normal mode JZVideoPlayer.backPress is
        // asked first; only when it returns false does the activity call change and finish, so a
        // true result keeps the activity open.
        if (setIsFullScreen()) {
            setMyJZVideoPlayerStandard().change();
            finish();
        } else {
            if (!JZVideoPlayer.backPress()) {
                setMyJZVideoPlayerStandard().change();
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs after super.onPause on each pause, so the player leaves full screen whenever the
        // activity goes to the background.
        setMyJZVideoPlayerStandard().change();//退出全屏
    }

    @Override
    protected void onDestroy() {
        // Teardown order: detach the presenter, unbind the views, then release the instance engine
        // and the static MyJZVideoPlayerStandard.ijkPlayer.
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
            mvpPresenter = null;
        }
        if (mUnkinder != null) {
            mUnkinder.unbind();
        }
        if (setMyJZVideoPlayerStandard() != null) {
            jzExoPlayer.release();
            jzExoPlayer = null;
        }
        // MyJZVideoPlayerStandard.ijkPlayer is static, so it outlives this activity unless
        // released and nulled here; JZMediaManager.textureView is static as well and is cleared
        // for the same reason.
        if (MyJZVideoPlayerStandard.ijkPlayer != null) {
            MyJZVideoPlayerStandard.ijkPlayer.release();
            MyJZVideoPlayerStandard.ijkPlayer = null;
        }
        if (JZMediaManager.textureView != null) {
            JZMediaManager.textureView = null;
        }
    }

    @Override
    protected void attachBaseContext(final Context context) {
        // Wraps the base context so AUDIO_SERVICE is fetched from the application context rather
        // than this activity; every other service name goes to the normal lookup.
        super.attachBaseContext(new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return context.getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    /**
     * 停止播放
     * */
    public void stopStatePause() {
        // The static JZMediaManager.pause stops the engine and onStatePause updates the player
        // controls; any exception from either is only logged, so the caller is never told of a
        // failure.
        try {
            JZMediaManager.pause();//如果使用静态调用需要单独调用
            setMyJZVideoPlayerStandard().onStatePause();
        } catch (Exception e) {
            LogUtils.d("暂停播放异常");
        }
    }

    public void onStatePlaying() {
        // Mirror of stopStatePause: JZMediaManager.start resumes the engine, onStatePlaying
        // updates the controls, and failures are only logged.
        try {
            JZMediaManager.start();//如果使用静态调用需要单独调用
            setMyJZVideoPlayerStandard().onStatePlaying();
        } catch (Exception e) {
            LogUtils.d("开始播放异常");
        }
    }

    /**
     * 播放视频
     *
     * @param videoUrl     String
     * @param lastPayler   long
     * @param writtenTitle String
     */
    public void payler(String videoUrl, long lastPayler, String writtenTitle) {
        // Set-up order: leave full screen, force landscape in full-screen mode, setUp with the
        // URL, screen mode and title, set the resume position, then startVideo.
        setMyJZVideoPlayerStandard().change();//退出全屏
        LogUtils.d("课时地址：" + videoUrl + "\n已经播放时间(毫秒)：" + lastPayler + "\n播放标题：" + writtenTitle);
        //播放视频
        if (setIsFullScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//播放视频强制横屏
        }
        //2 为全屏播放，0 为普通播放
        setMyJZVideoPlayerStandard().setUp(
                videoUrl, setIsFullScreen() ? JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN : JZVideoPlayer.SCREEN_WINDOW_NORMAL, writtenTitle);
        // lastPayler is a position in milliseconds, so 90000 starts the video 90 seconds in; it is
        // assigned after setUp and before startVideo.
        setMyJZVideoPlayerStandard().seekToInAdvance = lastPayler;
        setMyJZVideoPlayerStandard().startVideo();
    }
}
