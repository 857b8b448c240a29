/*
 * Adapts IjkMediaPlayer to the JZMediaInterface base class. prepare builds a new player, registers
 * this object for every player event, sets options and the data source, then starts async
 * preparation. onPrepared starts playback. The control methods forward to the player and, apart
 * from start, do nothing or return 0 or false while no player exists. Callbacks write the video
 * size into JZMediaManager and hand events to the current JZ view.
 */
package com.drarovik.main.chaosw.player;

import android.media.AudioManager;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.config.Configuration;

import java.io.IOException;
import java.util.HashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * Wraps one IjkMediaPlayer for the JZMediaInterface base class. Every player event is posted through
 * JZMediaManager.instance().mainThreadHandler and
 * dropped if JZVideoPlayerManager.getCurrentJzvd() is null when it runs.
 */
public class JZMediaIjkplayer extends JZMediaInterface implements IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnTimedTextListener,
        IMediaPlayer.OnVideoSizeChangedListener {

    /**
     * Null until the first prepare call; each prepare replaces it with a new instance.
     */
    IjkMediaPlayer ijkMediaPlayer;
    /**
     * Only read and written through isIsOffline and setIsOffline in this class.
     */
    public boolean isOffline = false;//是否离线视频


    @Override
    public void start() {
        // Unlike the other controls this has no null check, so prepare must have run first.
        ijkMediaPlayer.start();
    }

    @Override
    public void prepare() {
        ijkMediaPlayer = new IjkMediaPlayer();
        // This class implements every listener interface, so one object receives all events of the
        // player.
        ijkMediaPlayer.setOnPreparedListener(this);
        ijkMediaPlayer.setOnVideoSizeChangedListener(this);
        ijkMediaPlayer.setOnCompletionListener(this);
        ijkMediaPlayer.setOnErrorListener(this);
        ijkMediaPlayer.setOnInfoListener(this);
        ijkMediaPlayer.setOnBufferingUpdateListener(this);
        ijkMediaPlayer.setOnSeekCompleteListener(this);
        ijkMediaPlayer.setOnTimedTextListener(this);

        try {
            if (!Configuration.LOGCAT)
                IjkMediaPlayer.native_setLogLevel(8);
            // Options are set before setDataSource and prepareAsync.
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
            // Index 2 of dataSourceObjects holds the header map; MyJZVideoPlayerStandard.setUp
            // passes {urlMap, false, header}, so its Referer header ends up here. A null source
            // becomes a single space, and a missing array becomes an empty header map.
            ijkMediaPlayer.setDataSource(currentDataSource != null ? currentDataSource.toString() : " ", dataSourceObjects != null ? (HashMap) dataSourceObjects[2] : new HashMap());
            ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            ijkMediaPlayer.setScreenOnWhilePlaying(true);
            // Returns at once; the player reports readiness later through onPrepared.
            ijkMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // A setDataSource failure goes through the same onError path as player errors, with
            // MEDIA_ERROR_UNKNOWN and extra 0.
            onError(ijkMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }

    }

    @Override
    public void pause() {
        if (ijkMediaPlayer != null)
            ijkMediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        // Reports false while no player exists yet.
        if (ijkMediaPlayer != null)
            return ijkMediaPlayer.isPlaying();
        return false;
    }

    @Override
    public void seekTo(long time) {
        if (ijkMediaPlayer != null) {
            try {
                ijkMediaPlayer.seekTo(time);
            } catch (Exception e) {
                // Seek failures are only logged; appending an empty string turns a null message
                // into the text "null".
                LogUtils.d(e.getMessage() + "");
            }
        }
    }

    @Override
    public void release() {
        if (ijkMediaPlayer != null)
            ijkMediaPlayer.release();
    }


    @Override
    public long getCurrentPosition() {
        if (ijkMediaPlayer != null)
            return ijkMediaPlayer.getCurrentPosition();
        // Position and duration read 0 until a player exists.
        return 0;
    }

    @Override
    public long getDuration() {
        if (ijkMediaPlayer != null)
            return ijkMediaPlayer.getDuration();
        return 0;
    }

    @Override
    public void setSurface(Surface surface) {
        if (ijkMediaPlayer != null)
            ijkMediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (ijkMediaPlayer != null)
            ijkMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    /**
     * Not part of the base interface; MyJZVideoPlayerStandard calls it through getIjkPlayer when
     * the speed button is clicked.
     */
    public void setSpeed(float speed) {
        if (ijkMediaPlayer != null)
            ijkMediaPlayer.setSpeed(speed);
    }

    //------------------监听-----------------
    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Playback starts as soon as preparation ends, without waiting for the view.
        ijkMediaPlayer.start();
        // Only sources whose text contains "mp3" in any case, such as one ending in ".MP3",
        // forward onPrepared to the view here. Other sources reach the view's onPrepared through
        // onInfo when rendering starts.
        if (currentDataSource.toString().toLowerCase().contains("mp3")) {
            JZMediaManager.instance().mainThreadHandler.post(() -> {
                if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                    JZVideoPlayerManager.getCurrentJzvd().onPrepared();
                }
            });
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // The size is read from the player, not from the parameters, and stored before the post so
        // the view sees it when onVideoSizeChanged runs.
        JZMediaManager.instance().currentVideoWidth = mp.getVideoWidth();
        JZMediaManager.instance().currentVideoHeight = mp.getVideoHeight();
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                JZVideoPlayerManager.getCurrentJzvd().onVideoSizeChanged();
            }
        });
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                JZVideoPlayerManager.getCurrentJzvd().onAutoCompletion();
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                JZVideoPlayerManager.getCurrentJzvd().onError(what, extra);
            }
        });
        // Returning true marks the error as handled by this listener.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                // The rendering-start event is turned into onPrepared; every other info code is
                // passed on unchanged.
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    JZVideoPlayerManager.getCurrentJzvd().onPrepared();
                } else {
                    JZVideoPlayerManager.getCurrentJzvd().onInfo(what, extra);
                }
            }
        });
        // Returns false for every info code.
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                // The buffered percentage is passed to the view unchanged.
                JZVideoPlayerManager.getCurrentJzvd().setBufferProgress(percent);
            }
        });
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                JZVideoPlayerManager.getCurrentJzvd().onSeekComplete();
            }
        });
    }

    /**
     * Timed text events are received but ignored.
     */
    @Override
    public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {

    }

    public boolean isIsOffline() {
        return isOffline;
    }

    public void setIsOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }
}
