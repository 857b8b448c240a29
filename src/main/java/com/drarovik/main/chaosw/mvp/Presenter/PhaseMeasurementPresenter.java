/*
 * Loads the evaluation knowledge sections for a PhaseMeasurementView. getEvaluationknowledge()
 * subscribes to a request with no arguments. On success the reply is cast to a list of
 * EvaluationSectionBean and passed to returnEvaluationknowledge, while a failure calls the same
 * method with null, so the view tells the two cases apart by null.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.iview.PhaseMeasurementView;
import com.drarovik.main.chaosw.mvp.model.EvaluationSectionBean;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.List;

public class PhaseMeasurementPresenter extends BasePresenter<PhaseMeasurementView> {

    public PhaseMeasurementPresenter(PhaseMeasurementView mvpView) {
        super(mvpView);
    }

    public void getEvaluationknowledge(){
        addSubscribe(api.getEvaluationknowledge()
                , new BaseObserver(mvpView) {


                    @Override
                    protected void onSuccees(Object data) {
                        showEvaluationKnowledge((List<EvaluationSectionBean>) data);
                    }

                    protected void showEvaluationKnowledge(List<EvaluationSectionBean> evaluationSectionBean){
                        mvpView.returnEvaluationknowledge(evaluationSectionBean);
                    }

                    // Nothing runs at the end; the view is updated only through
                    // returnEvaluationknowledge.
                    @Override
                    protected void onFinish() {
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mvpView.returnEvaluationknowledge(null);
                    }

                }

        );
    }

}
