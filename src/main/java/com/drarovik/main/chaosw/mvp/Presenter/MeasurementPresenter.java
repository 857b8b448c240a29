/*
 * Loads a list from the subject endpoint into the exams field for the measurement screen's
 * adapter. It also submits an evaluation change whose outcome is saved locally and reported to the
 * view as true or false.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.iview.IMeasurement;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;

import java.util.ArrayList;
import java.util.List;

public class MeasurementPresenter extends BasePresenter<IMeasurement> {
	public List<CommonBean> exams = new ArrayList<>();
	public List<CommonBean> subjects = new ArrayList<>();

	public MeasurementPresenter(IMeasurement measurement) {
		super(measurement);
	}

	@Override
	public void request() {
		addSubscribe(api.getSubject(), new BaseObserver<List<CommonBean>>(mvpView) {
			@Override
			protected void onSuccees(List<CommonBean> value) {
				refreshExams(value);
			}

			@Override
			protected void onFinish() {

			}

			@Override
			protected void onFailure(String message) {
				exams.clear();
				mvpView.refreshAdapter();
			}

			protected void refreshExams(List<CommonBean> value) {
				// The field is replaced by the response list rather than refilled, so a reference
				// taken earlier keeps the old data. On failure the current list is cleared
				// instead, and either way the adapter is refreshed.
				exams = value;
				mvpView.refreshAdapter();
			}
		});
	}

	public void alterEvaluation(){
		addSubscribe(api.alterEvaluation(), new BaseObserver<Object>(mvpView) {
			@Override
			protected void onSuccees(Object value) {
				UserDaoHelper.savaEvaluation(true);
				mvpView.alterEvaluationResult(true);
			}

			@Override
			protected void onFinish() {

			}

			@Override
			protected void onFailure(String message) {
				AppToast.showToast(message);
				mvpView.alterEvaluationResult(false);
			}
		});
	}


}
