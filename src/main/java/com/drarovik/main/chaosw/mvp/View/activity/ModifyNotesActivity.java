/*
 * Shows a single note with its title, times and editable text. initView wires the button and image
 * clicks, then asks the presenter to fill the screen through the setters. bt sends modifyNotes and
 * the image sends getPayUrl. The presenter reads the current button label with getButton, changes
 * it with setButton and turns editing on or off with setEditor.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.ModifyNotesPresenter;
import com.drarovik.main.chaosw.mvp.View.iview.IModifyNotesView;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

/**
 * 说明：笔记内容
 */
public class ModifyNotesActivity extends MvpActivity<ModifyNotesPresenter> implements IModifyNotesView {

    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.bt)
    Button bt;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_watch_time)
    TextView tvWatchTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * The two labels bt can carry; they are public so the presenter can compare them with
     * getButton's text.
     */
    public static final String EDITOR = "编辑";
    public static final String MODIFY = "修改";

    @Override
    protected int setLayout() {
        return R.layout.activity_modify_notes;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mb.setOnClickListener(this);
        // Events are wired before setUi fills the views.
        intEvent();
        getMvpPresenter().setUi();
    }

    private void intEvent() {
        // There is no throttling here, so each tap calls modifyNotes, and quick repeated taps call
        // it more than once.
        RxView.clicks(bt).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                getMvpPresenter().modifyNotes();
            }
        });
        RxView.clicks(iv).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                getMvpPresenter().getPayUrl();
            }
        });
    }

    @Override
    protected ModifyNotesPresenter createPresenter() {
        return new ModifyNotesPresenter(this);
    }

    @Override
    public String getButton() {
        return bt.getText().toString();
    }

    @Override
    public void setButton(String text) {
        bt.setText(text);
    }

    @Override
    public void setEditor(boolean edit) {
        // Disabling the EditText keeps the text visible but stops the user from changing it.
        et.setEnabled(edit);
    }

    @Override
    public void setTime(String time) {
        tvTime.setText(time);
    }

    @Override
    public void setRecord(String record) {
        tvWatchTime.setText(record);
    }

    @Override
    public void setTitle(String title) {
        tvName.setText(title);
    }

    @Override
    public void setEditorString(String content) {
        et.setText(content);
    }

    @Override
    public String getEditorString() {
        // Returns the text trimmed; setEditorString stores its argument as given.
        return et.getText().toString().trim();
    }
}
