/*
 * Lets the user view one saved note, edit and upload its text, or replay its lesson. The
 * constructor reads a serialized note from the launching intent, and every other method works from
 * that entity. setUi copies the note's duration, content, update time and lesson name into the
 * view. modifyNotes uses the button label as a two-state switch: the first press unlocks the
 * editor, and the second press locks it and uploads the text through request(). getPayUrl fetches
 * the lesson's video address and opens the full-screen player at the recorded position.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.activity.FullScreenActivity;
import com.drarovik.main.chaosw.mvp.View.iview.IModifyNotesView;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.model.MyNote;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;

public class ModifyNotesPresenter extends BasePresenter<IModifyNotesView> {
    //传递过来的笔记的实体类对象
    private final MyNote.ListBean myNotesEntity;
    public ModifyNotesPresenter(IModifyNotesView view) {
        super(view);
        // The note arrives under the intent key "myNotesEntity". It is null if the caller did not
        // put one there, and only setUi checks for that.
        myNotesEntity = (MyNote.ListBean)view.getActivity().getIntent()
                .getSerializableExtra("myNotesEntity");
    }

    public void setUi(){
        if (myNotesEntity!=null){
            // The duration is split into minutes and seconds with a quote mark between them. For
            // example, 125 becomes "2'5", because the seconds are not zero-padded.
            mvpView.setRecord(myNotesEntity.getDuration()/60+"'"+myNotesEntity.getDuration()%60);
            mvpView.setEditorString(myNotesEntity.getContent());
            mvpView.setTime(myNotesEntity.getUpdate_time());
            mvpView.setTitle(myNotesEntity.getLesson().getName());
        }
    }

    /**
     * 修改笔记
     */
    public void modifyNotes(){
        //编辑
        if ("编辑".equals(mvpView.getButton())){
            // Pressing the button while it reads "编辑" only unlocks the editor and relabels the
            // button. A label other than the two tested here does nothing.
            mvpView.setEditor(true);
            mvpView.setButton("修改");
        }else if ("修改".equals(mvpView.getButton())){
            mvpView.setEditor(false);
            mvpView.setButton("编辑");
            // The text is read from the editor when request() runs, which is after the editor is
            // locked. It is uploaded under the id of the note read in the constructor.
            request();
        }
    }

    /***
     * 获取视频播放地址
     */
    public void getPayUrl(){
        // The lesson id goes to the server as a string. The returned URL and the note's stored
        // duration seed the ClassRecord handed to the player.
        addSubscribe(api.getPlayUrl(myNotesEntity.getLesson_id()+""), new BaseObserver(mvpView, false) {
            @Override
            protected void onSuccees(Object o) {
                handlePlayUrl((GetPlayUrl)o);
            }

            protected void handlePlayUrl(GetPlayUrl getPlayUrl){
                LogUtils.d("课时id："+myNotesEntity.getLesson_id()+
                        "\n已经看的长度："+myNotesEntity.getDuration()+
                "\n课时名字："+myNotesEntity.getLesson().getName()+"\n课程播放地址"+getPlayUrl.getVideo_url());
                ClassRecord mClassRecord = new ClassRecord();
                mClassRecord.setPayAddress(getPlayUrl.getVideo_url());
                // The note's duration becomes the player's last learn time, so playback resumes
                // where the note was taken.
                mClassRecord.setLast_learn_time(myNotesEntity.getDuration());
                mClassRecord.setLast_lesson_name(myNotesEntity.getLesson().getName());
                FullScreenActivity.startAction(mvpView.getActivity(),mClassRecord);
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }
        });

    }

    /**
     * 向服务器上传修改后的笔记
     */
    @Override
    public void request() {
        // On success only a toast is shown. The local entity is not updated with the new text.
        addSubscribe(api.editNote(myNotesEntity.getId()+"",mvpView.getEditorString()), new BaseObserver(mvpView,true) {
            @Override
            protected void onSuccees(Object o) {
                handleEditSuccess((HttpData)o);
            }

            protected void handleEditSuccess(HttpData httpData){
                AppToast.showToast("修改成功");
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String msg) {
                AppToast.showToast(msg);
            }
        });
    }
}
