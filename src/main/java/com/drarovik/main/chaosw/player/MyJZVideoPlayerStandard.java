/*
 * Extends JZVideoPlayerStandard with a playback-speed button, a logo shown in full screen, and a
 * completion callback. Each click on the speed label moves to the next of four labels and sets the
 * matching rate on the static JZMediaIjkplayer, so setIjkPlayer must be called for clicks to
 * change the rate. The static speedLabel carries the chosen label across instances and is shown
 * again by init and playOnThisJzvd. setUp with a URL wraps it into the {urlMap, false, header}
 * array whose header map JZMediaIjkplayer.prepare reads.
 */
package com.drarovik.main.chaosw.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.db.UserDaoHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MyJZVideoPlayerStandard extends JZVideoPlayerStandard {
    /**
     * Shown only in full screen; onStateNormal switches its visibility.
     */
    private ImageView ivLogo;
    /**
     * Static, so every instance shares one player, and setIjkPlayer replaces it for all of them.
     */
    public static JZMediaIjkplayer ijkPlayer;
    public TextView video_speed;
    /**
     * Parallel to mSpeed: label i goes with rate i, so "1.5X" is 1.5f.
     */
    public String[] mSpeedString = {"正常", "1.25X", "1.5X", "2.0X"};
    public Float[] mSpeed = {1f, 1.25f, 1.5f, 2f};
    public static String speedLabel = "正常";
    /**
     * Written by setLogoImageView but not read in this class.
     */
    public static String logoUrl = "";

    /**
     * May stay null; onStateAutoComplete checks before calling it.
     */
    public PlayToCompleteListening playToCompleteListening;

    public MyJZVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jiaozi_player_video;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        video_speed = findViewById(R.id.speed);
        ivLogo = findViewById(R.id.iv_log);
        // Shows the label kept from earlier instances, not always normal speed.
        video_speed.setText(speedLabel);
        video_speed.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own controls first; the speed check follows.
        super.onClick(v);

        if (v.getId() == R.id.speed) {
            for (int i = 0; i < mSpeedString.length; i++) {
                // The label text picks the current index. For example, "1.5X" at index 2 moves to
                // "2.0X" and 2f, while the last entry wraps back to "正常" and 1f. Text matching no
                // entry does nothing.
                if (((TextView) v).getText().equals(mSpeedString[i])) {
                    if (i == mSpeedString.length - 1) {
                        ((TextView) v).setText(mSpeedString[0]);
                        // With no player, the button text still changes, but neither speedLabel
                        // nor the rate changes.
                        if (getIjkPlayer() != null) {
                            getIjkPlayer().setSpeed(mSpeed[0]);
                            speedLabel = "正常";
                        }
                    } else {
                        ((TextView) v).setText(mSpeedString[i + 1]);
                        if (getIjkPlayer() != null) {
                            getIjkPlayer().setSpeed(mSpeed[i + 1]);
                            speedLabel = mSpeedString[i + 1];
                        }
                    }
                    // Without this return, the next pass would match the label just set and move
                    // on a second step.
                    return;
                }
            }
        }
    }

    public void setLogoImageView(String url) {
        Glide.with(getContext()).load(url).into(ivLogo);
        logoUrl = url;
    }

    public void setIjkPlayer(JZMediaIjkplayer ijkPlayer) {
        MyJZVideoPlayerStandard.ijkPlayer = ijkPlayer;
    }

    public JZMediaIjkplayer getIjkPlayer() {
        // A null player only prints a stack trace; null is still returned, so callers must check
        // it.
        if (null == ijkPlayer) {
            try {
                throw new Exception("ijkPlayer为空");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ijkPlayer;
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
    }

    @Override
    public void playOnThisJzvd() {
        super.playOnThisJzvd();
        // Applied after the base call so the label shown matches the shared speedLabel.
        video_speed.setText(speedLabel);
    }

    @Override
    public void release() {
        super.release();
    }

    public void change() {
        // Resets speedLabel as well, so later playOnThisJzvd calls show normal speed.
        speedLabel = "正常";
        video_speed.setText(speedLabel);
    }

    public void setPlayToCompleteListening(PlayToCompleteListening playToCompleteListening) {
        this.playToCompleteListening = playToCompleteListening;
    }

    public interface PlayToCompleteListening {
        void playToComplete();
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        // A single entry under "URL_KEY_DEFAULT", so index 0 selects this URL.
        LinkedHashMap urlMap = new LinkedHashMap();
        urlMap.put("URL_KEY_DEFAULT", url);
        Map<String, String> header = new HashMap<>();
        header.put("Referer", "http://www.video-site.example");
        // Element 2 is the header map that JZMediaIjkplayer.prepare passes to setDataSource.
        setUp(new Object[]{urlMap, false, header}, 0, screen, objects);
    }

    @Override
    public Object getCurrentUrl() {
        try {
            if (super.getCurrentUrl() != null)
                return super.getCurrentUrl();
        } catch (Exception e) {
            LogUtils.d(e.getMessage() + "");
        }
        // A single space is returned when the base class has no URL or throws, the same fallback
        // that JZMediaIjkplayer uses for a null source.
        return " ";
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        LogUtils.d(currentScreen + "");
        // In full screen the logo is shown and battery and time are hidden. Otherwise the
        // logo is INVISIBLE, so it keeps its layout space.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            LogUtils.d("全屏");
            ivLogo.setVisibility(VISIBLE);
            // The logo address comes from UserDaoHelper, not from logoUrl.
            Glide.with(getContext()).load(UserDaoHelper.getLogoUrl().getAgency_video_logo()).into(ivLogo);
            batteryLevel.setVisibility(GONE);
            videoCurrentTime.setVisibility(GONE);
        } else {
            ivLogo.setVisibility(INVISIBLE);
            LogUtils.d("半屏");
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePreparingChangingUrl(int urlMapIndex, long seekToInAdvance) {
        super.onStatePreparingChangingUrl(urlMapIndex, seekToInAdvance);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Fired after the base completion handling; does nothing when no listener is set.
        if (playToCompleteListening != null) {
            playToCompleteListening.playToComplete();
        }
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }
}
