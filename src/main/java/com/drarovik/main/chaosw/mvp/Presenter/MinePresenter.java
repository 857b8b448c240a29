/*
 * Drives the profile tab: it fills in the avatar and display name from the stored user, logs out
 * through the API and checks for an app update on demand. Both the success and failure paths of
 * logout call the view's logout, so the local sign-out does not wait on the server accepting it.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.iview.IMineView;
import com.drarovik.main.chaosw.mvp.model.Appupdate;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.util.UpdateApp;

public class MinePresenter extends BasePresenter<IMineView> {

	public MinePresenter(IMineView view) {
		super(view);
	}

	public void setUi() {
		if (UserDaoHelper.isLogin()) {
			mvpView.setBtOutlogin(View.VISIBLE);
			// Glide caches the avatar on disk and shows the default head picture while loading or
			// when loading fails.
			Glide.with(mvpView.getContext())
					.load(UserDaoHelper.getUserHeadPic())
					.apply(new RequestOptions()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.placeholder(R.mipmap.wode_touxiang)
							.error(R.mipmap.wode_touxiang))
					.into(mvpView.getHeadImageview());
			mvpView.setTvName(getName());
		} else {
			mvpView.setTvName("立即登录");
			mvpView.setBtOutlogin(View.GONE);
			// Setting the resource directly replaces any avatar left from a previous login.
			mvpView.getHeadImageview().setImageResource(R.mipmap.wode_touxiang);
		}
	}

	public void setHeadImageviewName() {
		if (UserDaoHelper.isLogin()) {
			// Unlike getName, an empty real name falls back to the mobile only, never to the user
			// name.
			mvpView.setTvName(UserDaoHelper.getUserRealName().isEmpty() ? UserDaoHelper.getMobile() : UserDaoHelper.getUserRealName());
			Glide.with(mvpView.getContext())
					.load(UserDaoHelper.getUserHeadPic())
					.apply(new RequestOptions()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.placeholder(R.mipmap.wode_touxiang)
							.error(R.mipmap.wode_touxiang))
					.into(mvpView.getHeadImageview());
		}
	}

	public static String getName() {
		// The name falls back from real name to mobile to user name, skipping null or empty
		// values. With an empty real name and mobile "13812345678", the mobile is shown.
		return (ObjectUtil.isNullOrEmpty(UserDaoHelper.getUserRealName())) ?
				(ObjectUtil.isNullOrEmpty(UserDaoHelper.getMobile()) ? UserDaoHelper.getUserName() : UserDaoHelper.getMobile()) :
				UserDaoHelper.getUserRealName();
	}

	public void logout() {
		addSubscribe(api.logout(), new BaseObserver<Object>(mvpView, true) {
			@Override
			protected void onSuccees(Object value) {
				com.blankj.utilcode.util.LogUtils.d("注销成功");
				mvpView.logout();
			}

			@Override
			protected void onFinish() {

			}

			@Override
			protected void onFailure(String message) {
				AppToast.showToast("退出登陆失败");
				mvpView.logout();
			}
		});
	}

	public void check_version_update() {
		addSubscribe(api.versionCheck(true, CustomParamController.getCheckVersionMap()),
				new BaseObserver<Appupdate>(mvpView, false, true, false) {
					@Override
					protected void onSuccees(Appupdate value) {
						handleVersionUpdate(value);
					}

					protected void handleVersionUpdate(Appupdate value) {
						UpdateApp.checkVersion(mvpView.getActivity(), false, "1".equals(value.getIs_forced()), value.getUrl(), value.getDesc(),
								Integer.parseInt(value.getVersion()), "8");
					}

					@Override
					protected void onFinish() {

					}

					@Override
					protected void onFailure(String message) {
						// A failed check is reported as "already the latest version", so the user
						// sees no error message on this path.
						AppToast.showToast("当前已经最新版本！");
					}
				});
	}
}
