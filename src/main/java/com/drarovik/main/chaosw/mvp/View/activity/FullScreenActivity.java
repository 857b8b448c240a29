/*
 * Plays one ClassRecord in a full-screen player and remembers where playback stopped. The record
 * arrives as a Parcelable extra through startAction. Two SharedPrefUtil keys, "url" and "mRecord",
 * hold the resume point. initView clears them, onPause fills them, onResume reads them, and
 * onDestroy clears them again. The play record is uploaded on pause and on completion, but only
 * for records with a type and a nonzero class ID.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseJZExoPlayer;
import com.drarovik.main.chaosw.mvp.Presenter.FullScreenPresenter;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;
import com.drarovik.main.chaosw.util.SharedPrefUtil;

public class FullScreenActivity extends BaseJZExoPlayer<FullScreenPresenter> {


    @BindView(R.id.videoplayer)
    MyJZVideoPlayerStandard videoplayer;

    /**
     * Intent extra key under which startAction passes the ClassRecord.
     */
    public static final String FULLSCREEN = "fullscreen";

    public ClassRecord classrecord;

    @Override
    protected int setLayout() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected MyJZVideoPlayerStandard setMyJZVideoPlayerStandard() {
        return videoplayer;
    }

    @Override
    protected boolean setIsFullScreen() {
        return true;
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {


        // Clears any resume point left over from an earlier screen, so the first onResume starts
        // from the record's own position.
        SharedPrefUtil.getInstance().putString("url","");
        SharedPrefUtil.getInstance().putLong("mRecord",0);


        // This is read without a null check, so the screen must be opened with the extra, as
        // startAction does.
        classrecord = getIntent().getParcelableExtra(FULLSCREEN);


        // SAVE_PROGRESS is a static flag on JZVideoPlayer, so this setting affects every player in
        // the process, not only this one.
        if (classrecord.isOffline()) {
            JZVideoPlayer.SAVE_PROGRESS = true;
            jzExoPlayer.setIsOffline(true);
        } else {
            JZVideoPlayer.SAVE_PROGRESS = false;
            jzExoPlayer.setIsOffline(false);
        }


        // When playback ends the screen always closes; the record is uploaded first only if it has
        // a type and a class ID.
        videoplayer.setPlayToCompleteListening(new MyJZVideoPlayerStandard.PlayToCompleteListening() {
            @Override
            public void playToComplete() {
                if (!classrecord.getType().isEmpty() && classrecord.getClass_id() != 0) {
                    mvpPresenter.uploadPlayRecord(classrecord, jzExoPlayer.getCurrentPosition());
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("onResume");

        // Both a saved URL and a nonzero position are needed to resume. For example, if the screen
        // was paused at 0 ms, it falls back to the record's last learn time.
        if (!SharedPrefUtil.getInstance().getString("url","").isEmpty()&&SharedPrefUtil.getInstance().getLong("mRecord",0)!=0){

            payler(SharedPrefUtil.getInstance().getString("url",""), SharedPrefUtil.getInstance().getLong("mRecord",0),classrecord!=null?classrecord.getLast_lesson_name():"");
        }else {

            // The last learn time is multiplied by 1000 to match the position unit saved in
            // onPause, so 90 becomes 90000.
            payler(classrecord.getPayAddress(), classrecord.getLast_learn_time() * 1000, classrecord.getLast_lesson_name());

        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // The URL and current position are saved before the player is released below, because
        // releaseAllVideos would lose the position.
        SharedPrefUtil.getInstance().putString("url",classrecord.getPayAddress());
        SharedPrefUtil.getInstance().putLong("mRecord",videoplayer.getCurrentPositionWhenPlaying());



        // Uses the same type and class ID check as the completion listener.
        if (!classrecord.getType().isEmpty() && classrecord.getClass_id() != 0) {
            mvpPresenter.uploadPlayRecord(classrecord, jzExoPlayer.getCurrentPosition());
        }
        JZVideoPlayer.releaseAllVideos();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The resume point outlives a stop, so a screen sent to the background resumes where it
        // was; it is wiped when the screen goes.
        SharedPrefUtil.getInstance().putString("url","");
        SharedPrefUtil.getInstance().putLong("mRecord",0);

    }

    @Override
    protected FullScreenPresenter createPresenter() {
        // The presenter receives this activity and handles uploadPlayRecord.
        return new FullScreenPresenter(this);
    }



    /**
     * Only the ClassRecord is passed; offline mode and the start position are both derived from it
     * in initView and onResume.
     */
    public static void startAction(Context context, ClassRecord classrecord) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(FULLSCREEN, classrecord);
        context.startActivity(intent);
    }

}
