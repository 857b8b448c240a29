/*
 * Shows a course rating screen: a title and image, two star bars, a free-text review with a live
 * character counter, and a submit button. The screen is a passive view. UserEvaluationPresenter
 * pushes state in through the setters and reads the user's input back through the getters.
 * Visibility setters let the presenter show or hide the submit button, the details text and the
 * layout block. Other screens open it through startAction, which puts the course data into the
 * intent extras.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.UserEvaluationPresenter;
import com.drarovik.main.chaosw.mvp.View.iview.IUserEvaluationView;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.CustomRequestOption;
import com.drarovik.main.chaosw.util.StarBar;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

public class EvaluationActivity extends MvpActivity<UserEvaluationPresenter> implements IUserEvaluationView {

    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ratingBar1)
    StarBar ratingBar1;
    @BindView(R.id.ratingBar2)
    StarBar ratingBar2;
    @BindView(R.id.et_evaluation)
    ContainsEmojiEditText etEvaluation;
    @BindView(R.id.tv_et_evaluation_nuber)
    TextView tvEtEvaluationNuber;
    @BindView(R.id.bt_evaluation)
    Button btEvaluation;

    @BindView(R.id.rl1)
    RelativeLayout relativeLayout;

    @BindView(R.id.tv_pj)
    TextView textView;



    @Override
    protected int setLayout() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        // The activity itself is registered as the action bar's click handler.
        mb.setOnClickListener(this);
        intEvent();
    }

    private void intEvent() {
        // RxBinding's textChanges emits the current text as soon as it is subscribed, so the
        // counter reads "0/300字" straight away for an empty field. After that it updates on every
        // edit, so 12 typed characters show "12/300字".
        RxTextView.textChanges(etEvaluation)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        setEvaluationNumber(charSequence.length() + "/300字");
                    }
                });

        // Submit passes no arguments; whatever the presenter needs it reads back through
        // getEvaluation, getStarBar1 and getStarBar2.
        RxView.clicks(btEvaluation)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getMvpPresenter().submit();
                    }
                });

    }

    @Override
    protected UserEvaluationPresenter createPresenter() {
        return new UserEvaluationPresenter(this);
    }

    /**
     * setTitle and setClass both write the same TextView, so whichever is called last decides what
     * is shown.
     */
    @Override
    public void setTitle(String title) {
        tv.setText(title);
    }

    @Override
    public String getEvaluation() {
        return etEvaluation.getText().toString();
    }

    @Override
    public void setEvaluation(String evaluation) {
        etEvaluation.setText(evaluation);
    }

    @Override
    public void setEvaluationNumber(String number) {
        tvEtEvaluationNuber.setText(number);
    }

    @Override
    public float getStarBar1() {
        return ratingBar1.getStarMark();
    }

    @Override
    public float getStarBar2() {
        return ratingBar2.getStarMark();
    }

    /**
     * The mark and the clickable flag are always set together, so a caller restoring a saved
     * rating also decides whether it can still be changed.
     */
    @Override
    public void setStarBar1(float rating, boolean isClickable) {
        ratingBar1.setStarMark(rating);
        ratingBar1.setIsClickable(isClickable);

    }

    @Override
    public void setStarBar2(float rating, boolean isClickable) {
        ratingBar2.setStarMark(rating);
        ratingBar2.setIsClickable(isClickable);
    }

    /**
     * The visibility is passed straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or
     * GONE. The same applies to setButton and the int setTextViewDetails.
     */
    @Override
    public void setRelativeLayout(int visibility) {
        relativeLayout.setVisibility(visibility);
    }

    @Override
    public void setTextViewDetails(int visibility) {
        textView.setVisibility(visibility);
    }

    @Override
    public void setButton(int visibility) {
        btEvaluation.setVisibility(visibility);
    }

    /**
     * This overload sets the text, while the int overload above sets visibility; the argument type
     * alone picks which one runs.
     */
    @Override
    public void setTextViewDetails(String name) {
        textView.setText(name);
    }

    @Override
    public void setIv(String url) {
        // mContext comes from the base activity; the shared CustomRequestOption options are
        // applied to every image loaded here.
        Glide.with(mContext).load(url).apply(CustomRequestOption.options).into(iv);
    }

    @Override
    public void setClass(String classname) {
        tv.setText(classname);
    }

    /**
     * The message is cast to String, so passing any other type throws ClassCastException.
     */
    @Override
    public void Fail(Object message) {
        AppToast.showToast((String) message);
    }

    /**
     * The context is cast to MyCoursePlayActivity and started with request code 1, so only that
     * activity may call this, and the result comes back to it. The key "评价" carries the evaluation
     * type, and the other keys carry the image, class name and IDs.
     */
    public static void startAction(Context context, String imageUrl, String classname, String lesson_id, String class_id, String evaluationType) {
        Intent intent = new Intent(context, EvaluationActivity.class);
        intent.putExtra("IMAGEVIEW", imageUrl);
        intent.putExtra("classname", classname);
        intent.putExtra("lesson_id", lesson_id);
        intent.putExtra("class_id", class_id);
        intent.putExtra("评价",evaluationType);
        ((MyCoursePlayActivity) context).startActivityForResult(intent, 1);

    }

}
