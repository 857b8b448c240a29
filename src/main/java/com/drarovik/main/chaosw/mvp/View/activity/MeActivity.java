/*
 * Shows the signed-in user's profile, re-read from local storage on each resume, and opens an edit
 * screen for a tapped field, passing which field under TYPE. Tapping the avatar starts a chain:
 * permission request, then a popup offering camera or gallery, then onActivityResult, then Luban
 * compression, then the presenter's upload. successful loads the returned image into the avatar,
 * and Fail shows the returned message. photoUri is shared between openCamera and the camera
 * result, and customPopWindow is built on the first permission grant and reused afterwards.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.Presenter.MePresenter;
import com.drarovik.main.chaosw.mvp.Presenter.MinePresenter;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.CustomPopWindow;
import com.drarovik.main.chaosw.util.FileUtil;
import com.drarovik.main.chaosw.util.UriTofilePath;
import com.drarovik.main.chaosw.widget.CircleImageView;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/****
 * 我的界面
 */
public class MeActivity extends MvpActivity<MePresenter> {
    @BindView(R.id.iv)
    CircleImageView iv;
    @BindView(R.id.rl_tx)
    RelativeLayout rlAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_emalil)
    TextView tvEmalil;
    @BindView(R.id.ll_emalil)
    LinearLayout llEmalil;
    @BindView(R.id.ll_psd)
    LinearLayout llPsd;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    /**
     * Extra key under which onClick passes one of SJH, XM, EMAIL or DLMM to the edit screen,
     * selecting the field to change.
     */
    public static final String TYPE = "type";
    public static final String SJH = "修改手机号";
    public static final String XM = "姓名";
    public static final String EMAIL = "email";

    public static final String DLMM = "登录密码";

    @Override
    protected int setLayout() {
        return R.layout.activity_me;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // intPopupWindow must run first because intEvent attaches listeners to the views it looks
        // up. customPopWindow is still null at this point, but the listeners only use it on click,
        // and a click can only happen after the popup has been built and shown.
        intPopupWindow();
        intEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void intEvent() {
        tvPictures.setOnClickListener(view -> {
            customPopWindow.dissmiss();
            openCamera();
        });
        tvPhoto.setOnClickListener(view -> {
            customPopWindow.dissmiss();
            openPic();
        });
        tvCancel.setOnClickListener(view -> customPopWindow.dissmiss());
    }

    private TextView tvPictures;
    private TextView tvPhoto;
    private TextView tvCancel;
    private View uploadPopupView;
    private CustomPopWindow customPopWindow;

    /****
     * 上传头像的popupwindow
     */
    private void intPopupWindow() {


        // The popup content is inflated once with no parent and reused by the single popup that
        // accessPermissions builds.
        uploadPopupView = LayoutInflater.from(this).inflate(R.layout.popwindow_upload, null);
        tvPictures = uploadPopupView.findViewById(R.id.tv_pictures);
        tvPhoto = uploadPopupView.findViewById(R.id.tv_phone);
        tvCancel = uploadPopupView.findViewById(R.id.tv_cancel);
    }

    /**
     * rl_tx starts the avatar flow, and each ll_* row opens the edit screen for one field.
     */
    @OnClick({R.id.rl_back, R.id.rl_tx, R.id.ll_phone, R.id.ll_name, R.id.ll_emalil, R.id.ll_psd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_tx:
                accessPermissions();


                break;
            case R.id.ll_phone:
                startActivity(this, MessageModificationActivity.class, TYPE, SJH);
                break;
            case R.id.ll_name:
                startActivity(this, MessageModificationActivity.class, TYPE, XM);
                break;
            case R.id.ll_emalil:
                startActivity(this, MessageModificationActivity.class, TYPE, EMAIL);
                break;
            case R.id.ll_psd:
                startActivity(this, MessageModificationActivity.class, TYPE, DLMM);
                break;
            default:
                break;
        }
    }

    /****
     * 获取权限
     */
    private void accessPermissions() {

        // Both camera and storage access are requested, because the popup offers either a camera
        // shot or a gallery pick.
        PermissionUtils
                .permission( Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        LogUtils.d("获取权限成功");
                        // The popup is built on the first grant and reused after that, centred in
                        // the window with the avatar view as anchor.
                        if (customPopWindow != null) {

                            customPopWindow.showAtLocation(iv, Gravity.CENTER, 0, 0);
                        } else {
                            customPopWindow = new CustomPopWindow.PopupWindowBuilder(MeActivity.this).setView(uploadPopupView)
                                    .enableBackgroundDark(true)
                                    .setBgDarkAlpha(0.5f)
                                    .create()
                                    .showAtLocation(iv, Gravity.CENTER, 0, 0);

                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {

                        // Both lists can be non-empty in one callback, so both toasts may show.
                        // Permanent denial also opens the app's settings page, since a new request
                        // would not prompt the user again.
                        if (deniedForever.size() > 0) {
                            AppToast.showToast("您永久拒绝手机存储权限或相机权限，请您手动开启该权限");
                            PermissionUtils.launchAppDetailsSettings();
                        }
                        if (denied.size() > 0) {
                            AppToast.showToast("拒绝该权限将无法使用该功能");
                        }
                    }
                })
                .rationale(shouldRequest -> shouldRequest.again(true))
                .theme(activity -> activity.setTheme(R.style.AppTheme))
                .request();


    }


    /**
     * Request codes that tell the album result from the camera result in onActivityResult.
     */
    private static final int REQUEST_CODE_ALBUM = 101;//定义requestCode
    private static final int REQUEST_CODE_CAMERA = 102;//定义requestCode
    /**
     * Set by openCamera before the camera starts. The camera writes the image to this Uri, so the
     * result is read from this field and not from the returned intent.
     */
    private Uri photoUri;

    @Override
    protected MePresenter createPresenter() {
        return new MePresenter(this);
    }

    /***
     * 接收发回的数值
     * @param requestCode 标记的返回id
     * @param resultCode 判断结果值
     * @param data 接受数据
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_ALBUM:
                // For the album, the picked image arrives as data.getData(); a cancelled pick and
                // a null intent end in the same toast.
                if (resultCode == Activity.RESULT_OK)
                {
                    LogUtils.e("是否进入相册返回值");

                    if (null != data)
                        disposePhotoUri(data.getData());
                    else {
                        AppToast.showToast("照片错误");
                    }
                } else {
                    AppToast.showToast("照片错误");
                }
                break;
            case REQUEST_CODE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.d("是否进入相机返回值");
                    // photoUri is null if the MediaStore insert failed, and disposePhotoUri then
                    // shows its failure toast.
                    disposePhotoUri(photoUri);


                } else {
                    // No photo was taken, so the empty entry made for it is deleted.
                    if (photoUri != null) getContentResolver().delete(photoUri, null, null);
                    AppToast.showToast("照片错误");
                }
                break;


            default:
                LogUtils.e("是否进入默认返回值");
                break;
        }
        // Runs for every request code, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /***
     * 处理返回方法
     * @param uri 返回的图片uri
     */
    public void disposePhotoUri(Uri uri) {

        // Resolves the Uri to a file path, compresses the file with Luban into FileUtil.getPath(),
        // then hands the compressed file's absolute path to the presenter for upload.
        if (uri == null) {
            AppToast.showToast("上传中照片失败");
        } else {
            String path = UriTofilePath.getRealPathFromUri(this, uri);
            // ignoreBy(100) leaves images under 100 KB uncompressed. The filter excludes empty
            // names and GIFs from compression in any letter case, so "A.GIF" is excluded too.
            Luban.with(this)
                    .load(path)
                    .ignoreBy(100)
                    .setTargetDir(FileUtil.getPath())
                    .filter(filename -> (!TextUtils.isEmpty(filename) && !filename.toLowerCase().endsWith(".gif")))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // The loading indicator covers compression only; it is hidden before
                            // uploadPictures is called.
                            showLoading(true);
                        }

                        @Override
                        public void onSuccess(File file) {
                            hideLoading();
                            mvpPresenter.uploadPictures(file.getAbsolutePath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            AppToast.showToast("请重新上传");
                        }
                    }).launch();

        }

    }


    /***
     * 打开相机
     */
    private void openCamera() {

        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        // An empty MediaStore image row is created to get a Uri that the camera app fills through
        // EXTRA_OUTPUT; the insert can return null.
        photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);


    }

    /***
     * 打开相片
     */
    private void openPic() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so that values saved while the user was on another screen show
        // on return.
        setUserInfo();
    }

    /*****
     * 填充个人信息
     */
    private void setUserInfo() {
        LoginBean loginBean = UserDaoHelper.readUser();
        // With no stored user the views keep what they showed before. The user name comes from
        // MinePresenter.getName(), not from the stored record.
        if (loginBean != null) {
            tvUserName.setText(MinePresenter.getName());
            tvPhone.setText(loginBean.getMobile());
            tvName.setText(loginBean.getReal_name());
            tvEmalil.setText(loginBean.getEmail());
            // The default avatar is shown while the image loads and if loading fails.
            Glide.with(this).load(UserDaoHelper.getUserHeadPic())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.wode_touxiang)
                            .error(R.mipmap.wode_touxiang))
                    .into(iv);
        }
    }

    @Override
    public void successful(Object o) {
        super.successful(o);
        Glide.with(this).load((String) o).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.wode_touxiang)
                .error(R.mipmap.wode_touxiang)).into(iv);
    }

    @Override
    public void Fail(Object o) {
        // Expects o to be the message text as a String.
        super.Fail(o);
        AppToast.showToast((String) o);
    }
}
