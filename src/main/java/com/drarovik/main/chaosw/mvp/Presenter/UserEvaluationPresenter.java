/*
 * Drives an evaluation screen in one of two modes, chosen by the "评价" intent extra. The
 * constructor reads picture, lesson id, class id, class name and mode from the view's activity
 * intent, then calls setTpye. In "评价详情" mode the input area and button are hidden and the saved
 * evaluation is fetched by class id and shown. In "评价提交" mode submit validates the input and
 * request posts it. On success the activity is finished with RESULT_OK.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.activity.EvaluationActivity;
import com.drarovik.main.chaosw.mvp.View.iview.IUserEvaluationView;
import com.drarovik.main.chaosw.mvp.model.EvaluationDetails;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;

import java.util.HashMap;

public class UserEvaluationPresenter extends BasePresenter<IUserEvaluationView> {
    private String picture = "";
    private String lesson_id = "";
    private String class_name = "";
    private String class_id = "";
    private String type;

    public UserEvaluationPresenter(IUserEvaluationView mvp) {
        super(mvp);
        this.picture = mvp.getActivity().getIntent().getStringExtra("IMAGEVIEW");
        this.lesson_id = mvp.getActivity().getIntent().getStringExtra("lesson_id");
        this.class_id = mvp.getActivity().getIntent().getStringExtra("class_id");
        this.class_name = mvp.getActivity().getIntent().getStringExtra("classname");
        this.type = mvp.getActivity().getIntent().getStringExtra("评价");
        // Must run after the intent fields are read, because it passes them to the view and uses
        // type to pick the mode.
        setTpye();
    }

    private void setTpye() {
        this.mvpView.setIv(picture);
        this.mvpView.setClass(class_name);
        // If type matches neither string, only the image and class name are set and no layout
        // visibility changes.
        if ("评价详情".equals(type)) {
            mvpView.setRelativeLayout(View.GONE);
            mvpView.setTextViewDetails(View.VISIBLE);
            mvpView.setButton(View.GONE);
            getEvaluationDetails();
        }

        if ("评价提交".equals(type)) {
            mvpView.setRelativeLayout(View.VISIBLE);
            mvpView.setTextViewDetails(View.GONE);
            mvpView.setButton(View.VISIBLE);
        }
    }

    public void submit() {
        // Checks run in order: text first, then the course stars, then the teacher stars; only the
        // first problem is reported.
        if (mvpView.getEvaluation().length() == 0) {
            mvpView.Fail("请输入评价");
        } else if (mvpView.getStarBar1() == 0) {
            mvpView.Fail("请为我们的课程给个好评吧！");
        } else if (mvpView.getStarBar2() == 0) {
            mvpView.Fail("请为我们的老师给个好评吧！");
        } else {
            request();
        }
    }

    public void getEvaluationDetails(){
        // Details are fetched by class_id, not lesson_id.
        addSubscribe(api.evaluationDetails(class_id), new BaseObserver<EvaluationDetails>(mvpView,true) {
            @Override
            protected void onSuccees(EvaluationDetails evaluationDetails) {
                showEvaluationDetails(evaluationDetails);
            }

            @Override
            protected void onFinish() {
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }

            protected void showEvaluationDetails(EvaluationDetails evaluationDetails){
                mvpView.setStarBar1(evaluationDetails.getClassRating(),false);
                mvpView.setStarBar2(evaluationDetails.getTeacherRating(),false);
                mvpView.setTextViewDetails(evaluationDetails.getContent());
            }
        });
    }

    @Override
    public void request() {
        // The ratings are sent as strings built by concatenation, e.g. 4 becomes "4".
        HashMap<String, String> params = new HashMap<>();
        params.put("lessonId", lesson_id);
        // 星级1为课程评分，星级2为老师评分
        params.put("teacherRating", mvpView.getStarBar2() + "");
        params.put("courseRating", mvpView.getStarBar1() + "");
        params.put("content", mvpView.getEvaluation());
        addSubscribe(api.addEvaluation(params), new BaseObserver<HttpData>(mvpView, true) {
            @Override
            protected void onSuccees(HttpData httpData) {
                finishEvaluationSubmit(httpData);
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }

            @Override
            protected void onFinish() {
            }

            // The cast needs the view to be an EvaluationActivity. The result extra
            // lesson_review_type=1 tells the launching screen that the review was submitted.
            protected void finishEvaluationSubmit(HttpData httpData) {
                AppToast.showToast("评价成功");
                Intent intent = new Intent();
                intent.putExtra("lesson_review_type",1);
                ((EvaluationActivity)mvpView).setResult(Activity.RESULT_OK,intent);
                ((EvaluationActivity)mvpView).finish();
            }
        });
    }
}
