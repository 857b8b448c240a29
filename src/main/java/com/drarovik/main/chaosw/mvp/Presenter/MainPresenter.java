/*
 * Holds the exam list for the main screen and starts two requests as soon as it is built: the exam
 * list and an app version check. Exam responses are copied into one list instance that is cleared
 * and refilled in place, so the list returned by getExams stays the same object across reloads.
 * The version result is passed to UpdateApp and its failure is ignored, while exam failures are
 * shown as a toast.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.annotation.onExamSuccess;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.mvp.View.iview.IMainView;
import com.drarovik.main.chaosw.mvp.model.Appupdate;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.UpdateApp;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<IMainView> {
	public static final String INDEX = "index";
	public int index = 1;
	private List<CommonBean> exams;

	public MainPresenter(IMainView view) {
		super(view);
		this.exams = new ArrayList<>();
		// Read from the launching intent, defaulting to 1 when the extra is absent; it is set
		// before the requests below start.
		index = view.getActivity().getIntent().getIntExtra(INDEX, 1);
		loadExams();
		versionUpdate();
	}

	/**
	 * 检查版本
	 */
	public void versionUpdate() {
		addSubscribe(api.versionCheck(true, CustomParamController.getCheckVersionMap()),
				new BaseObserver<Appupdate>(mvpView, false, true, false) {
					@Override
					protected void onSuccees(Appupdate value) {
						handleVersionUpdate(value);
					}

					protected void handleVersionUpdate(Appupdate value) {
						// Appending an empty string lets is_forced count as forced when its text
						// is "1", whatever its type; the version must parse as an int or parseInt
						// throws NumberFormatException.
						UpdateApp.checkVersion(mvpView.getActivity(), false, "1".equals(value.getIs_forced() + ""), value.getUrl(), value.getDesc(),
								Integer.parseInt(value.getVersion()), "8");
					}

					@Override
					protected void onFinish() {

					}

					@Override
					protected void onFailure(String message) {

					}
				});
	}

	/**
	 * 获取考试列表
	 */
	public void loadExams() {
		addSubscribe(api.getExams(true, CustomParamController.getExamMap()),
				new BaseObserver<List<CommonBean>>(mvpView, false, true, false) {
					@Override
					protected void onSuccees(List<CommonBean> value) {
						saveExams(value);
					}

					protected void saveExams(List<CommonBean> value) {
						exams.clear();
						if (value != null) exams.addAll(value);
					}

					@Override
					protected void onFinish() {

					}

					@Override
					protected void onFailure(String message) {
						mvpView.Toast(message);
					}
				});
	}

	/**
	 * Same request as loadExams(), but also tells the caller when exams have arrived.
	 */
	public void loadExams(onExamSuccess listener) {
		addSubscribe(api.getExams(true, CustomParamController.getExamMap()),
				new BaseObserver<List<CommonBean>>(mvpView, false, true, false) {
					@Override
					protected void onSuccees(List<CommonBean> value) {
						saveExams(value);
					}

					protected void saveExams(List<CommonBean> value) {
						exams.clear();
						// A null response still clears the list but does not notify the listener,
						// so the caller only hears of a non-null result.
						if (value != null) {
							exams.addAll(value);
							listener.onSuccess();
						}
					}

					@Override
					protected void onFinish() {

					}

					@Override
					protected void onFailure(String message) {
						mvpView.Toast(message);
					}
				});
	}


	public List<CommonBean> getExams() {
		return exams;
	}
}
