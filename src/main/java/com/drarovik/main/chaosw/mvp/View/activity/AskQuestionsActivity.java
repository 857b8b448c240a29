/*
 * Screen for asking a question: the user picks a class and a lesson from two dropdowns, types text
 * with a live character counter, and attaches up to three photos. Dropdown contents come from the
 * presenter's classes and lessons lists each time a field is tapped. Adding a photo first requests
 * camera and storage permission, then offers camera or gallery in a popup. The result is
 * compressed with Luban, shown in the first free image slot and added to the presenter's files.
 * Submit runs the presenter's check before submit, and when the presenter's type is 1 an initial
 * request is made on open.
 */
package com.drarovik.main.chaosw.mvp.View.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonLVAdapter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.Presenter.AskQuestionsPresenter;
import com.drarovik.main.chaosw.mvp.View.iview.IAskQuestionsView;
import com.drarovik.main.chaosw.mvp.model.GetClassCourse;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.CustomPopWindow;
import com.drarovik.main.chaosw.util.FileUtil;
import com.drarovik.main.chaosw.util.UriTofilePath;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.CustomSpinner;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zhy.adapter.abslistview.ViewHolder;


import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AskQuestionsActivity extends MvpActivity<AskQuestionsPresenter> implements IAskQuestionsView {

    /**
     * Both request codes are matched in onActivityResult to tell gallery results from camera
     * results.
     */
    private static final int REQUEST_CODE_ALBUM = 101; //相册返回值
    private static final int REQUEST_CODE_CAMERA = 102; //相机返回值
    /**
     * Created on the first granted permission request and reused afterwards.
     */
    private CustomPopWindow customPopWindow;
    private View uploadPopupView;

    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.sp_test)
    SuperTextView spTest;
    @BindView(R.id.sp_subject)
    SuperTextView spSubject;
    @BindView(R.id.et_ask)
    ContainsEmojiEditText etAsk;
    @BindView(R.id.bt_ask)
    Button btAsk;
    @BindView(R.id.tv_ask_nuber)
    TextView tvAskNuber;
    @BindView(R.id.imageView0)
    RelativeLayout imageView0;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    /**
     * Filled lazily by setImageView; its order decides which slot fills first.
     */
    private List<ImageView> imageViews;
    private CustomSpinner courseSpinner;
    private CustomSpinner lessonSpinner;
    /**
     * MediaStore entry created before the camera opens; the camera writes the photo there, and the
     * entry is deleted if the user cancels.
     */
    private Uri photoUri;
    /**
     * Only the most recently decoded bitmap is kept here, for recycling in onDestroy.
     */
    private Bitmap bitmap;
    private TextView tvPictures;
    private TextView tvPhoto;
    private TextView tvCancel;

    @Override
    protected int setLayout() {
        return R.layout.activity_ask_questions;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mb.setOnClickListener(this);
        // Spinners and popup views must exist before initEvent attaches listeners to them, so this
        // order is required.
        initSpinner();
        intPopupWindow();
        initEvent();

        if (getMvpPresenter().type == 1) {
            getMvpPresenter().request();
        }
    }

    private void intPopupWindow() {
        uploadPopupView = LayoutInflater.from(this).inflate(R.layout.popwindow_upload, null);
        tvPictures = uploadPopupView.findViewById(R.id.tv_pictures);
        tvPhoto = uploadPopupView.findViewById(R.id.tv_phone);
        tvCancel = uploadPopupView.findViewById(R.id.tv_cancel);
    }

    /**
     * 初始化控件点击事件
     */

    @SuppressLint("CheckResult")
    private void initEvent() {
        RxView.clicks(btAsk).subscribe((o) -> {
            if (getMvpPresenter().check()) {
                getMvpPresenter().submit();
            }
        });
        // The popup only appears from the permission callback once access is granted.
        RxView.clicks(imageView0).subscribe((o) -> {
            accessPermissions();
        });
        RxView.clicks(tvPictures).subscribe((o) -> {
            // tvPictures launches the camera and tvPhoto the gallery.
            customPopWindow.dissmiss();
            openCamera();
        });
        RxView.clicks(tvPhoto).subscribe((o) -> {
            customPopWindow.dissmiss();
            openPic();
        });
        RxView.clicks(tvCancel).subscribe((o) -> {
            customPopWindow.dissmiss();
        });

        courseSpinner.setItemOnClickListener(new CustomSpinner.OnItemOnClickListener() {
            @Override
            public <T> void onItemClick(T data, int position) {
                // Picking a class clears the lesson text, because a lesson chosen earlier may not
                // belong to the new class.
                setSpinner1(mvpPresenter.selectData(position, "1"));
                setSpinner2("");
            }
        });
        lessonSpinner.setItemOnClickListener(new CustomSpinner.OnItemOnClickListener() {
            @Override
            public <T> void onItemClick(T data, int position) {
                setSpinner2(mvpPresenter.selectData(position, "2"));
            }
        });

        spTest.setOnClickListener((v) -> {
            courseSpinner.replaceAll(mvpPresenter.classes);
            // With more than 6 items the height is capped at SizeUtils.dp2px(200.0F); otherwise it
            // wraps its content.
            courseSpinner.show(v, v.getWidth(), courseSpinner.size() > 6 ? SizeUtils.dp2px(200.0F) : ViewGroup.LayoutParams.WRAP_CONTENT);
        });

        spSubject.setOnClickListener((view) -> {
            lessonSpinner.replaceAll(mvpPresenter.lessons);
            lessonSpinner.show(view, view.getWidth(), lessonSpinner.size() > 6 ? SizeUtils.dp2px(200.0F) : ViewGroup.LayoutParams.WRAP_CONTENT);
        });

        // The counter follows every edit, e.g. 12 characters show "12/500字"; it does not itself
        // stop longer input.
        RxTextView.textChanges(etAsk).subscribe((charSequence -> {
            tvAskNuber.setText(charSequence.length() + "/500字");
        }));
    }

    /*
     * 方法：获取权限
     * */
    @SuppressLint("WrongConstant")
    private void accessPermissions() {
        // Camera and storage are requested together, and the upload popup is shown from onGranted.
        PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                LogUtils.d("获取权限成功");
                if (customPopWindow != null) {
                    customPopWindow.showAtLocation(mb, Gravity.CENTER, 0, 0);
                } else {
                    customPopWindow = new CustomPopWindow.PopupWindowBuilder(AskQuestionsActivity.this)
                            .setView(uploadPopupView)
                            .enableBackgroundDark(true)
                            .setBgDarkAlpha(0.5f)
                            .create()
                            .showAtLocation(mb, Gravity.CENTER, 0, 0);
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // Both toasts can appear for one request; permanently denied permissions also open
                // the app's settings page.
                if (permissionsDeniedForever.size() > 0) {
                    AppToast.showToast("您永久拒绝手机存储权限或相机权限，请您手动开启该权限");
                    PermissionUtils.launchAppDetailsSettings();
                }
                if (permissionsDenied.size() > 0) {
                    AppToast.showToast("拒绝该权限将无法使用该功能");
                }

            }
        }).rationale(shouldRequest -> {
            // When a rationale is due, the request is made again right away.
            shouldRequest.again(true);
        }).theme(activity -> {
            activity.setTheme(R.style.AppTheme);
        }).request();
    }


    /*
     * 方法：初始化下拉框
     * */
    private void initSpinner() {
        // Both adapters start empty; replaceAll fills them with the presenter's current lists when
        // a field is tapped.
        courseSpinner = new CustomSpinner(mContext, new BaseCommonLVAdapter<GetClassCourse>(mContext, R.layout.normal_textview, new ArrayList<>()) {
            @Override
            protected void convert(ViewHolder viewHolder, GetClassCourse item, int position) {
                bindClassCourse(viewHolder, item, position);
            }

            protected void bindClassCourse(ViewHolder viewHolder, GetClassCourse item, int position) {
                viewHolder.setText(R.id.tv_name, item.getClass_name());
            }
        });

        lessonSpinner = new CustomSpinner(mContext, new BaseCommonLVAdapter<GetClassCourse.LessonBean>(mContext, R.layout.normal_textview, new ArrayList<>()) {
            @Override
            protected void convert(ViewHolder viewHolder, GetClassCourse.LessonBean item, int position) {
                bindLesson(viewHolder, item, position);
            }

            protected void bindLesson(ViewHolder viewHolder, GetClassCourse.LessonBean item, int position) {
                viewHolder.setText(R.id.tv_name, item.getName());
            }
        });
    }


    @Override
    protected AskQuestionsPresenter createPresenter() {
        return new AskQuestionsPresenter(this);
    }

    @Override
    public void refreshAdapter() {

    }

    /*
     * 方法：返回相机与相册图片
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        switch (requestCode) {
            case REQUEST_CODE_ALBUM:
                if (resultCode == RESULT_OK) {
                    LogUtils.e("是否进入相册返回值");
                    if (data != null) {
                        disposePhotoUri(data.getData());
                    } else {
                        AppToast.showToast("照片错误");
                    }
                } else {
                    AppToast.showToast("照片错误");
                }
                break;
            // The camera writes to photoUri because of EXTRA_OUTPUT, so the saved uri is used
            // rather than the result intent.
            case REQUEST_CODE_CAMERA:
                if (resultCode == RESULT_OK) {
                    LogUtils.d("是否进入相机返回值");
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
        // Base handling runs after this screen's own result handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 圖片處理
     */

    public void disposePhotoUri(Uri uri) {
        // Reached when the gallery result has no data uri or photoUri was never set.
        if (uri == null) {
            AppToast.showToast("上传中照片失败");
            return;
        }
        // Luban loads a file path, so the content uri is resolved to a real path first.
        String imagePath = UriTofilePath.getRealPathFromUri(AskQuestionsActivity.this, uri);
        // Files under 100 KB are left uncompressed, and GIFs and empty paths bypass compression;
        // output goes to FileUtil.getPath().
        Luban.with(this)
                .load(imagePath)
                .ignoreBy(100)
                .setTargetDir(FileUtil.getPath())
                .filter((String path) -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading(true);
                    }

                    @Override
                    public void onSuccess(File file) {
                        hideLoading();
                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        // The file is recorded only if a slot took the picture; a fourth image is
                        // decoded, then dropped with a toast.
                        if (setImageView(bitmap)) {
                            mvpPresenter.files.add(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        AppToast.showToast("请重新上传");
                    }
                }).launch();
    }

    private void openCamera() {
        //跳转到调用系统相机
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues contentValues = new ContentValues();
        // Inserting an empty row gives the camera an output uri to write into.
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /*
     * 方法：获取相册
     * */

    private void openPic() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * 将图片添加到imageview里
     */

    private Boolean setImageView(Bitmap bit) {
        // Slot visibility is the only record of which slots are used: the first GONE slot is
        // filled (1 shown, 2 hidden means 2 is filled). The setImagView methods can hide a slot
        // again to free it.
        if (imageViews == null) {
            imageViews = new ArrayList<>();
            imageViews.add(imageView1);
            imageViews.add(imageView2);
            imageViews.add(imageView3);
        }
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView iv = imageViews.get(i);
            if (iv.getVisibility() == View.GONE) {
                iv.setVisibility(View.VISIBLE);
                iv.setImageBitmap(bit);
                return true;
            }
        }
        AppToast.showToast("最多能上传三张图片");
        return false;
    }

    @Override
    public void setImagView1(int vis) {
        imageView1.setVisibility(vis);
    }

    @Override
    public void setImagView2(int vis) {
        imageView2.setVisibility(vis);
    }

    @Override
    public void setImagView3(int vis) {
        imageView3.setVisibility(vis);
    }

    @Override
    public void setQuestions(String questions) {
        etAsk.setText(questions);
    }

    @Override
    public String getQuestions() {
        return etAsk.getText().toString().trim();
    }

    @Override
    public String getTest() {
        return spTest.getCenterString();
    }

    @Override
    public String getChapter() {
        return spSubject.getCenterString();
    }

    @Override
    public void setSpinner1(String data) {
        spTest.setCenterString(data);
    }

    @Override
    public void setSpinner2(String data) {
        spSubject.setCenterString(data);
    }

    @Override
    public void setLinearLayout(int visibility) {
        linearlayout.setVisibility(visibility);
    }

    @Override
    public void Fail(Object error) {
        AppToast.showToast((String) error);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last decoded bitmap is recycled; earlier ones remain owned by their image
        // views.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Intent extra key under which startAction stores the type.
     */
    public static final String TYPE = "type";

    /**
     * Opens this screen with id, lesson_id and type as intent extras.
     */
    public static void startAction(Context context, String id, String lesson_id, int type) {
        Intent intent = new Intent(context, AskQuestionsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("lesson_id", lesson_id);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }
}
