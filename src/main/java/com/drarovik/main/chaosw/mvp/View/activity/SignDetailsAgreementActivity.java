/*
 * Shows one agreement and lets the user sign it, pick an exam date, ask to learn again and attach
 * a photo, while SignDetailsAgreementPresenter decides what is shown and fills the screen through
 * the view-interface setters and getters below. initView inflates the upload popup, wires the
 * clicks and then asks the presenter to check the agreement. A photo travels from the iv0 click
 * through the permission request, the popup, the camera or album, onActivityResult and
 * disposePhotoUri. There Luban compresses it, the preview is set and the file goes to
 * mvpPresenter.setFiles. A picked date goes both to mvpPresenter.timeInMillis and to the ecsTest
 * text.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.SignDetailsAgreementPresenter;
import com.drarovik.main.chaosw.mvp.View.iview.ISignDetailsAgreementView;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.CustomPopWindow;
import com.drarovik.main.chaosw.util.FileUtil;
import com.drarovik.main.chaosw.util.UriTofilePath;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.jakewharton.rxbinding2.view.RxView;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implementing ISignDetailsAgreementView is what lets the presenter drive these views, and
 * MvpActivity supplies mvpPresenter typed as SignDetailsAgreementPresenter.
 */
public class SignDetailsAgreementActivity extends MvpActivity<SignDetailsAgreementPresenter> implements ISignDetailsAgreementView {
    @BindView(R.id.mb)
   MyActionBar mb;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.tv_nr)
    TextView tvNr;//富文本内容
    @BindView(R.id.etw_name)
    ContainsEmojiEditText etwName;//未签名的名字
    @BindView(R.id.etw_phone)
    ContainsEmojiEditText etwPhone;//未签名的电话
    @BindView(R.id.etw_card)
    ContainsEmojiEditText etwCard;//未签名的卡号
    @BindView(R.id.tv_tc)
    TextView tv_tc;//未签名添加课程
    @BindView(R.id.tvw)
    TextView tvw;//签署协议
    @BindView(R.id.ll_wqs)
    LinearLayout llWqs;//未签收
    @BindView(R.id.ety_name)
    TextView etyName;//已签名的名字
    @BindView(R.id.ety_phone)
    TextView etyPhone;//已签名的电话
    @BindView(R.id.ety_package)
    TextView etyPackage;//已签名的课程包
    @BindView(R.id.ety_card)
    TextView etyCard;//已签名的卡号
    @BindView(R.id.ety_time)
    TextView etyTime;//已签名的购买时间
    @BindView(R.id.ll_yqs)
    LinearLayout llYqs;//已签收
    @BindView(R.id.tv_a)
    TextView tv_a;//已签收
    @BindView(R.id.tv_b)
    TextView tv_b;//已签收
    @BindView(R.id.tv_ts)
    TextView tv_ts;//已签收
    @BindView(R.id.ecs_name)
    TextView ecsName;//二次签名的名字
    @BindView(R.id.ecs_phone)
    TextView ecsPhone;//二次签名的电话
    @BindView(R.id.ecs_package)
    TextView ecsPackage;//二次签名的课程包
    @BindView(R.id.ecs_card)
    TextView ecsCard;//二次签名的卡号
    @BindView(R.id.ecs_time)
    TextView ecsTime;//二次签名的购买时间
    @BindView(R.id.ecs_test)
    TextView ecsTest;//考试时间
    @BindView(R.id.iv0)
    RelativeLayout iv0;//选择图片
    @BindView(R.id.iv1)
    ImageView iv1;//选择图片回显
    @BindView(R.id.tvcs)
    TextView tvcs;//学习卡
    @BindView(R.id.ll_cs)
    LinearLayout llCs;//重学学习卡
    @BindView(R.id.ll_ts)
    LinearLayout ll_ts;//提示信息
    /**
     * Set by openCamera before the camera starts and read back under REQUEST_CODE_CAMERA. When
     * EXTRA_OUTPUT is given, the camera result intent does not carry the picture's location.
     */
    private Uri photoUri;
    /**
     * Built on the first permission grant in accessPermissions and shown again on later grants;
     * each popup option dismisses it before acting.
     */
    private CustomPopWindow customPopWindow;
    /**
     * Inflated once in intPopupWindow; it holds the three option views and becomes the content of
     * customPopWindow.
     */
    private View uploadPopupView;
    private TextView tvPictures;
    private TextView tvPhoto;
    private TextView tvCancel;
    /**
     * Taken when the screen is set up and read only when the date dialog is first built, so the
     * dialog first opens on that day.
     */
    Calendar calendar;
    /**
     * The two request codes tell onActivityResult whether a result came from the album picker or
     * from the camera.
     */
    private static final int REQUEST_CODE_ALBUM = 101;//相册请求码
    private static final int REQUEST_CODE_CAMERA = 102;//相机请求码
    /**
     * Built on the first tap and reused, so a reopened dialog is the same instance and keeps the
     * last chosen date.
     */
    DatePickerDialog datePickerDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_sign_details_agreement;
    }

    @Override
    protected SignDetailsAgreementPresenter createPresenter() {
        return new SignDetailsAgreementPresenter(this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mb.setOnClickListener(this);
        calendar = Calendar.getInstance();
        // Must run before inEvent. inEvent subscribes to tvPictures, tvPhoto and tvCancel, which
        // stay null until the popup layout is inflated.
        intPopupWindow();
        inEvent();
        // Called last, so every listener is in place before the presenter starts acting on the
        // screen.
        mvpPresenter.checkAgreement();
    }

    /**
     * Plain click listeners forward the sign, date, re-learn and picture taps, while the popup's
     * three options are observed with RxView.
     */
    private void inEvent() {
        //签署协议
        tvw.setOnClickListener(v -> {
            mvpPresenter.signAgreement();
        });
        //调起到日期选择弹窗
        ecsTest.setOnClickListener(v -> {
            showDatePickerDialog();
        });
        //重学
        tvcs.setOnClickListener(v -> {
            mvpPresenter.heavyLearning();
        });
        //选择图片
        iv0.setOnClickListener(v -> {
            // The popup appears only after the permission request succeeds.
            accessPermissions();
        });
        //点击拍照
        RxView.clicks(tvPictures).subscribe(o -> {
            customPopWindow.dissmiss();
            openCamera();
        });
        //点击相册
        RxView.clicks(tvPhoto).subscribe(o -> {
            customPopWindow.dissmiss();
            openPic();
        });
        //点击取消
        RxView.clicks(tvCancel).subscribe(o -> {
            customPopWindow.dissmiss();
        });
    }

    /**
     * Starts the camera with an empty MediaStore entry as its output target. The result comes back
     * under REQUEST_CODE_CAMERA.
     */
    private void openCamera() {
        Intent intent = new Intent();
        // 告知我们要打开照相机
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // Empty values give an image entry with no metadata, and the camera app writes the picture
        // into it through photoUri.
        ContentValues values = new ContentValues();
        photoUri = getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // 指定拍照图片的存储位置
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Any app that answers ACTION_GET_CONTENT for image types can return a picked image, whose uri
     * comes back in data.getData() under REQUEST_CODE_ALBUM.
     */
    private void openPic() {
        Intent intent = new Intent();
        intent.setType("image/*");//打开文件浏览器>>选中图片>>回到此应用
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * Asks for camera and storage permission together and opens the upload popup, centered on the
     * action bar, only when all of them are granted.
     */
    private void accessPermissions() {
        PermissionUtils.permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        LogUtils.d("获取权限成功");
                        // The first grant builds the popup from uploadPopupView with the
                        // background dimmed to half brightness, and later grants show that same
                        // popup again.
                        if (customPopWindow != null) {
                            customPopWindow.showAtLocation(mb, Gravity.CENTER, 0, 0);
                        } else {
                            customPopWindow = new CustomPopWindow.PopupWindowBuilder(SignDetailsAgreementActivity.this)
                                    .setView(uploadPopupView)
                                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                                    .setBgDarkAlpha(0.5f) // 控制亮度
                                    .create()
                                    .showAtLocation(mb, Gravity.CENTER, 0, 0);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> deniedPermissions) {
                        // Both checks can pass in one call, so the user may see two toasts; a
                        // permanent denial also opens the app's settings screen.
                        if (permissionsDeniedForever.size() > 0) {
                            AppToast.showToast("您永久拒绝手机存储权限或相机权限，请您手动开启该权限");
                            //跳转到设置权限界面
                            PermissionUtils.launchAppDetailsSettings();
                        }
                        if (deniedPermissions.size() > 0) {
                            AppToast.showToast("拒绝该权限将无法使用该功能");
                        }

                    }
                }).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                // Requests again right away instead of first showing an explanation.
                shouldRequest.again(true);
            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(Activity activity) {
                // Gives the library's own request screen the app theme.
                activity.setTheme(R.style.AppTheme);
            }
        }).request();
    }

    private void showDatePickerDialog() {
        if (datePickerDialog == null) {
            // The picker reports months from 0, so month 2 is shown as "3月"; the stored time is
            // midnight of the chosen day in the device time zone.
            datePickerDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
                mvpPresenter.timeInMillis = new GregorianCalendar(year, month, dayOfMonth).getTimeInMillis();
                setEcsTest(year + "年" + (month + 1) + "月" + dayOfMonth + "号");
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        datePickerDialog.show();
    }

    /**
     * Inflated without a parent so the view can later be handed to the popup builder; the tv_phone
     * view is the album option.
     */
    private void intPopupWindow() {
        uploadPopupView = LayoutInflater.from(this).inflate(R.layout.popwindow_upload, null);
        tvPictures = uploadPopupView.findViewById(R.id.tv_pictures);
        tvPhoto = uploadPopupView.findViewById(R.id.tv_phone);
        tvCancel = uploadPopupView.findViewById(R.id.tv_cancel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_ALBUM:
                if (resultCode == RESULT_OK) {
                    LogUtils.e("是否进入相册返回值");
                    if (data != null) {
                        // The album returns the picked image's uri in the result intent's data.
                        Uri uri = data.getData();
                        disposePhotoUri(uri);
                    } else
                        AppToast.showToast("照片错误");
                } else {
                    AppToast.showToast("照片错误");
                }
                break;
            case REQUEST_CODE_CAMERA:
                if (resultCode == RESULT_OK) {
                    LogUtils.d("是否进入相机返回值");
                    // Uses the uri kept by openCamera, which is null when the MediaStore insert
                    // returned null; disposePhotoUri reports that case as a failure.
                    disposePhotoUri(photoUri);
                } else {
                    // No photo was taken, so the empty entry made for it is deleted.
                    if (photoUri != null) getContentResolver().delete(photoUri, null, null);
                    AppToast.showToast("照片错误");
                }
                break;
            // Other request codes are only logged, and super still runs below.
            default:
                LogUtils.e("是否进入默认返回值");
                break;
        }
        // Runs after the local handling for every request code, so the base classes still receive
        // each result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 处理照片返回值
     */

    public void disposePhotoUri(Uri uri) {
        if (uri == null) {
            AppToast.showToast("上传中照片失败");
        } else {
            // Turns the content uri into a file path for Luban to load.
            String path = UriTofilePath.getRealPathFromUri(this, uri);
            // Luban leaves files under 100 KB uncompressed and writes its output into
            // FileUtil.getPath(), the filter keeps empty paths and .gif files out of compression,
            // and the loading indicator covers the whole run.
            Luban.with(this)
                    .load(path)
                    .ignoreBy(100)
                    .setTargetDir(FileUtil.getPath())
                    .filter(filePath -> !(TextUtils.isEmpty(filePath) || filePath.toLowerCase().endsWith(".gif")))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showLoading(true);
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The compressed file is decoded for the preview, and that same file
                            // is given to the presenter.
                            hideLoading();
                            setIv1(BitmapFactory.decodeFile(file.getAbsolutePath()));
                            mvpPresenter.setFiles(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            AppToast.showToast("请重新上传");
                        }
                    }).launch();
        }
    }

    /**
     * 打开一个新的SignDetailsAgreementActivity界面
     *
     * @param context
     */
    public static void startSignDetailsAgreementActivity(Context context, String title, String id) {
        Intent intent = new Intent(context, SignDetailsAgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("agreement_log_id", id);
        context.startActivity(intent);
    }

    @Override
    public MyActionBar getMyActionBar() {
        return mb;
    }

    @Override
    public void setLlWqs(int visable) {
        llWqs.setVisibility(visable);
    }

    @Override
    public void setLlYqs(int visable) {
        llYqs.setVisibility(visable);
    }

    @Override
    public void setTv_a(String name) {
        tv_a.setText(name);
    }

    @Override
    public void setTv_b(String card) {
        tv_b.setText(card);
    }

    /**
     * @return 精细协议的文本
     */
    @Override
    public TextView getRichText() {
        return tvNr;
    }

    @Override
    public void setRichText(String data) {
        // The text is parsed as HTML, so tags in data become styling instead of showing as text.
        tvNr.setText(Html.fromHtml(data));
    }

    @Override
    public void setTv_Bt(String data) {
        tvBt.setText(data);
    }

    @Override
    public ContainsEmojiEditText getEtwName() {
        return etwName;
    }

    @Override
    public ContainsEmojiEditText getEtwPhone() {
        return etwPhone;
    }

    @Override
    public ContainsEmojiEditText getEtwCard() {
        return etwCard;
    }

    @Override
    public void setTv_Tc(String data) {
        tv_tc.setText(data);
    }

    @Override
    public void setEtwName(String data) {
        etyName.setText(data);
    }

    @Override
    public void setEtwPhone(String data) {
        etyPhone.setText(data);
    }

    @Override
    public void setEtwCard(String data) {
        etyCard.setText(data);
    }

    @Override
    public void setEtyPackage(String data) {
        etyPackage.setText(data);
    }

    @Override
    public void setEtyTime(String data) {
        etyTime.setText(data);
    }

    @Override
    public void setTv_Ts(int visable) {
        tv_ts.setVisibility(visable);
    }

    @Override
    public void setEcsName(String data) {
        ecsName.setText(data);
    }

    @Override
    public void setEcsPhone(String data) {
        ecsPhone.setText(data);
    }

    @Override
    public void setEcsPackage(String data) {
        ecsPackage.setText(data);
    }

    @Override
    public void setEcsCard(String data) {
        ecsCard.setText(data);
    }

    @Override
    public void setEcsTime(String data) {
        ecsTime.setText(data);
    }

    @Override
    public void setEcsTest(String data) {
        ecsTest.setText(data);
    }

    @Override
    public void setIv1(Bitmap bitmap) {
        iv1.setImageBitmap(bitmap);
    }

    @Override
    public ImageView getIv1() {
        return iv1;
    }

    @Override
    public void setLlCs(int visable) {
        llCs.setVisibility(visable);
    }

    @Override
    public void setLlTs(int visable) {
        ll_ts.setVisibility(visable);
    }

    @Override
    public TextView getEcsTest() {
        return ecsTest;
    }
}
