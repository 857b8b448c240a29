// Stand-in for ijkplayer IjkMediaPlayer: no decoding; it reads the source's metadata and keeps a play clock.
package tv.danmaku.ijk.media.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * prepareAsync reads duration and video size from the source (MediaMetadataRetriever, on a worker
 * thread) and reports onPrepared; start/pause/seekTo move a clock that getCurrentPosition reads,
 * and the clock reaching the duration reports onCompletion. Events arrive on the creating thread's
 * looper (the main one when it has none).
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public static final int OPT_CATEGORY_PLAYER = 4;

    private static int sLogLevel;

    private final Handler mHandler;
    private final Map<String, Long> mOptions = new HashMap<>();
    private String mPath;
    private Map<String, String> mHeaders;
    private Surface mSurface;
    private int mAudioStreamType;
    private boolean mScreenOnWhilePlaying;
    private float mLeftVolume = 1f;
    private float mRightVolume = 1f;
    private float mSpeed = 1f;

    private boolean mPrepared;
    private boolean mReleased;
    private boolean mPlaying;
    private boolean mRenderingStarted;
    private long mDuration;
    private int mVideoWidth;
    private int mVideoHeight;
    /** Position when the clock last started or stopped, and the uptime at which it started. */
    private long mPosition;
    private long mStartedAt;

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnTimedTextListener mOnTimedTextListener;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            if (mReleased || !mPlaying) {
                return;
            }
            mPlaying = false;
            mPosition = mDuration;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        mHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /**
     * Only stores the level, which nothing here reads; in ijkplayer this sets the log level of its
     * native library.
     */
    public static void native_setLogLevel(int level) {
        sLogLevel = level;
    }

    /**
     * The option is only kept in a map under "category:name" and changes nothing here; ijkplayer
     * hands options to its native player, where they tune opening, decoding and playback.
     */
    public void setOption(int category, String name, long value) {
        mOptions.put(category + ":" + name, value);
    }

    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        if (path == null) {
            throw new IOException("no data source");
        }
        mPath = path;
        mHeaders = headers;
    }

    public void setAudioStreamType(int streamType) {
        mAudioStreamType = streamType;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        mScreenOnWhilePlaying = screenOn;
    }

    /**
     * Only stored: no frame is ever drawn to the surface, whereas ijkplayer renders the decoded
     * video onto it.
     */
    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    /**
     * Only stored, as no audio is played here.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        long position = getCurrentPosition();
        mSpeed = speed;
        restartClock(position);
    }

    /**
     * No stream is opened or decoded, unlike ijkplayer: a worker thread only reads duration and
     * video size with MediaMetadataRetriever, and passes the headers only to http and https
     * sources.
     */
    public void prepareAsync() {
        final String path = mPath;
        final Map<String, String> headers = mHeaders;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long duration = 0;
                int width = 0;
                int height = 0;
                boolean failed = TextUtils.isEmpty(path == null ? null : path.trim());
                if (!failed) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        if (path.startsWith("http://") || path.startsWith("https://")) {
                            retriever.setDataSource(path, headers != null ? headers : new HashMap<String, String>());
                        } else {
                            retriever.setDataSource(path);
                        }
                        duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    } catch (RuntimeException e) {
                        failed = true;
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception ignored) {
                            // nothing more to free
                        }
                    }
                }
                final boolean error = failed;
                final long d = duration;
                final int w = width;
                final int h = height;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mReleased) {
                            return;
                        }
                        if (error) {
                            if (mOnErrorListener == null || !mOnErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0)) {
                                if (mOnCompletionListener != null) {
                                    mOnCompletionListener.onCompletion(IjkMediaPlayer.this);
                                }
                            }
                            return;
                        }
                        mDuration = d;
                        mVideoWidth = w;
                        mVideoHeight = h;
                        mPrepared = true;
                        if (mOnPreparedListener != null) {
                            mOnPreparedListener.onPrepared(IjkMediaPlayer.this);
                        }
                        if (w > 0 && h > 0 && mOnVideoSizeChangedListener != null) {
                            mOnVideoSizeChangedListener.onVideoSizeChanged(IjkMediaPlayer.this, w, h, 1, 1);
                        }
                    }
                });
            }
        }, "IjkMediaPlayer").start();
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void start() {
        if (!mPrepared || mReleased || mPlaying) {
            return;
        }
        mPlaying = true;
        restartClock(mPosition >= mDuration && mDuration > 0 ? 0 : mPosition);
        if (!mRenderingStarted) {
            mRenderingStarted = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mReleased && mOnInfoListener != null) {
                        mOnInfoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    public void pause() {
        if (!mPlaying) {
            return;
        }
        mPosition = getCurrentPosition();
        mPlaying = false;
        mHandler.removeCallbacks(mCompletion);
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void seekTo(long msec) {
        if (!mPrepared || mReleased) {
            return;
        }
        long target = Math.max(0, mDuration > 0 ? Math.min(msec, mDuration) : msec);
        restartClock(target);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mReleased && mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
    }

    /**
     * The position comes from the uptime clock scaled by the speed, not from decoded media as it
     * does in ijkplayer.
     */
    public long getCurrentPosition() {
        long position = mPosition;
        if (mPlaying) {
            position += (long) ((SystemClock.uptimeMillis() - mStartedAt) * mSpeed);
        }
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    public long getDuration() {
        return mDuration;
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    public void release() {
        mReleased = true;
        mPlaying = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /** Puts the clock at position and, while playing, schedules the end of the media. */
    private void restartClock(long position) {
        mPosition = position;
        mStartedAt = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mCompletion);
        if (mPlaying && mDuration > 0) {
            mHandler.postDelayed(mCompletion, (long) ((mDuration - position) / mSpeed));
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    /**
     * Kept but never called, since nothing buffers here; ijkplayer reports buffering progress
     * through it.
     */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    /**
     * Kept but never called, because no subtitles are decoded here.
     */
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        mOnTimedTextListener = listener;
    }
}
