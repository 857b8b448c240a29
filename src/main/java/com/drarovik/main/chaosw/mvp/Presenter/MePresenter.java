/*
 * Uploads a local image as the user's head picture and, on success, writes the returned URL into
 * the stored user record before telling the view. The request is built as multipart: each File
 * value in the parameter map becomes a file part and every other value becomes a text field.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.HeadPic;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MePresenter extends BasePresenter<BaseView> {
	public MePresenter(BaseView view) {
		super(view);
	}

	public void uploadPictures(String imageFile) {
		Map<String,Object> map_file = new HashMap<>();
		map_file.put("type","user");
		map_file.put("file",new File(imageFile));

		com.blankj.utilcode.util.LogUtils.d("参数" + map_file.toString());
		Map<String, RequestBody> map = new HashMap<>();
		List<MultipartBody.Part> imgs = new ArrayList<>();
		// Entries are split by type: the File becomes a part named "file" with the form media type
		// and the file's own name. The remaining String values, here type=user, become text/plain
		// bodies keyed by their map key, and any other value type would fail the String cast.
		for (Map.Entry entry : map_file.entrySet()) {
			if (entry.getValue() instanceof File) {
				File file = (File) entry.getValue();
				RequestBody requestFile = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);//表单类型
				imgs.add(MultipartBody.Part.createFormData("file", file.getName(), requestFile));
			} else {
				RequestBody textBody = RequestBody.create(MediaType.parse("text/plain"), (String) entry.getValue());
				map.put(entry.getKey().toString(), textBody);
			}
		}
		addSubscribe(api.uploadFile(imgs, map), new BaseObserver<HeadPic>(mvpView, true) {
			@Override
			protected void onSuccees(HeadPic value) {
				saveHeadPic(value);

			}

			protected void saveHeadPic(HeadPic value) {
				LoginBean loginBean = UserDaoHelper.readUser();
				loginBean.setHead_pic(value.getFileUrl());
				UserDaoHelper.updateUser(loginBean);
				mvpView.successful(value.getFileUrl());
			}

			@Override
			protected void onFinish() {

			}

			@Override
			protected void onFailure(String message) {
				com.blankj.utilcode.util.LogUtils.d(message);
				mvpView.Fail(message);

			}
		});
	}
}
