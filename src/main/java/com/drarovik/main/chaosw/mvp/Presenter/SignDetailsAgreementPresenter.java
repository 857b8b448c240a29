/*
 * Drives an agreement screen that either shows a signed agreement, offers a relearn application,
 * or collects details to sign. The constructor reads "title" and "agreement_log_id" from the
 * activity's intent. checkAgreement fetches the agreement by that id, fills the shared text
 * fields, and then setUi picks a panel from the title. signAgreement checks the name, ID card and
 * phone before posting them. heavyLearning checks the exam date and the uploaded image, then sends
 * a multipart request built from getFiles and timeInMillis. Both of these close the activity on
 * success.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.iview.ISignDetailsAgreementView;
import com.drarovik.main.chaosw.mvp.model.AgreementDetails;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SignDetailsAgreementPresenter extends BasePresenter<ISignDetailsAgreementView> {
    /**
     * Besides labelling the action bar, the title selects the mode in setUi: "协议详情" shows the
     * signed details, "申请重学" shows the relearn form, and any other value, including null, shows
     * the unsigned signing form.
     */
    private final String title;
    private String agreement_log_id;
    public File files;
    /**
     * Set from outside this class, in milliseconds; heavyLearning sends it in whole seconds.
     */
    public long timeInMillis=0;
    public SignDetailsAgreementPresenter(ISignDetailsAgreementView iView) {
        super(iView);
        title = iView.getActivity().getIntent().getStringExtra("title");
        agreement_log_id = iView.getActivity().getIntent().getStringExtra("agreement_log_id");
        iView.getMyActionBar().setTitle(title);
    }

    public void checkAgreement() {
        // String concatenation turns a missing intent extra into the text "null" instead of
        // passing a null id.
        addSubscribe(api.CheckAgreement(""+agreement_log_id), new BaseObserver(mvpView,true) {
            @Override
            protected void onSuccees(Object t) {
                showDetails((AgreementDetails)t);
            }
            protected void showDetails(AgreementDetails agreementDetails) {
                // A null result leaves every field untouched; the screen only gets the
                // refreshAdapter call from onFinish.
                if (agreementDetails != null) {

                    mvpView.setTv_Ts(View.VISIBLE);
                    mvpView.setTv_Bt(agreementDetails.getTitle());
                    mvpView.setRichText(agreementDetails.getContent());

                    mvpView.setTv_a("a.用户报名" + UserDaoHelper.getUserAgency_name() +"("+agreementDetails.getTitle()+")" +" 必须签署协议，否则不能享受后续服务;");
                    mvpView.setTv_b("a.用户在" + UserDaoHelper.getUserAgency_name() +"("+agreementDetails.getTitle()+")"+"协议中所填写信息必须真实，且与用户的注册信息一致。");
                    setUi(agreementDetails);
                }
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }
        });

    }

    public void heavyLearning() {
        String time = mvpView.getEcsTest().getText().toString();
        if (time.isEmpty()) {
            mvpView.Toast("请选则考试日期");
            return;
        }
        // The upload check looks at whether the image view shows a drawable, while the file that
        // is sent comes from getFiles.
        if (mvpView.getIv1().getDrawable()==null) {
            mvpView.Toast("请上传考试结果");
            return;
        }
        HashMap<String, Object> statusMap = new HashMap<>();

        statusMap.put("file", getFiles());
        // Integer division drops the milliseconds, for example 90500 becomes "90".
        statusMap.put("exam_time", timeInMillis / 1000 + "");
        statusMap.put("agreement_log_id", agreement_log_id);
        LogUtils.d("参数" + statusMap.toString());

        HashMap<String, RequestBody> stringRequestBodyHashMap = new HashMap<>();
        List<MultipartBody.Part> listFiles = new ArrayList<>();

        // Each map entry becomes one part. File values become a form-data part named "file"
        // carrying the file's own name, and every other value is cast to String and sent as a
        // text/plain body under its key.
        for (Map.Entry<String, Object> arg : statusMap.entrySet()) {
            //这里是判断上传图片字段
            if (arg.getValue() instanceof File) {
                File file = (File) arg.getValue();
                RequestBody fileBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
                listFiles.add(MultipartBody.Part.createFormData("file", file.getName(), fileBody));
            } else {
                RequestBody textBody = RequestBody.create(MediaType.parse("text/plain"), (String) arg.getValue());
                stringRequestBodyHashMap.put(arg.getKey(), textBody);
            }
        }
        addSubscribe(api.heavyLearning(listFiles, stringRequestBodyHashMap), new BaseObserver(mvpView, true) {
            @Override
            protected void onSuccees(Object t) {
                handleResult((HttpData) t);
            }

            // The response body is not read; any success toasts and closes the screen.
            protected void handleResult(HttpData data) {
                AppToast.showToast("申请成功");
                mvpView.getActivity().finish();
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }
        });
    }

    private void setUi(AgreementDetails agreementDetails) {
        if ("协议详情".equals(title)) {
            mvpView.setLlWqs(View.GONE);
            mvpView.setLlCs(View.GONE);
            mvpView.setLlYqs(View.VISIBLE);
            mvpView.setEtwCard(agreementDetails.getId_card());
            mvpView.setEtwName(agreementDetails.getRealname());
            mvpView.setEtwPhone(agreementDetails.getPhone());
            mvpView.setEtyPackage(agreementDetails.getTarget_name());
            // sign_time is read as seconds and multiplied by 1000 for millis2String, so "60"
            // becomes 60000 ms. A non-numeric value throws NumberFormatException.
            mvpView.setEtyTime(TimeUtils.millis2String(Long.parseLong(agreementDetails.getSign_time()) * 1000));

        } else if ("申请重学".equals(title)) {
            mvpView.setLlWqs(View.GONE);
            mvpView.setLlCs(View.VISIBLE);
            mvpView.setLlYqs(View.GONE);
            // Only the relearn mode hides the Ts line that showDetails made visible.
            mvpView.setLlTs(View.GONE);
            mvpView.setEcsCard(agreementDetails.getId_card());
            mvpView.setEcsName(agreementDetails.getRealname());
            mvpView.setEcsPhone(agreementDetails.getPhone());
            // The relearn form puts the agreement title in the package field, while the details
            // mode uses target_name.
            mvpView.setEcsPackage(agreementDetails.getTitle());
            mvpView.setEcsTime(TimeUtils.millis2String(Long.parseLong(agreementDetails.getSign_time()) * 1000));
        } else { //这里匹配是签署协议的界面也就是未签署
            mvpView.setLlWqs(View.VISIBLE);
            mvpView.setLlCs(View.GONE);
            mvpView.setLlYqs(View.GONE);
            mvpView.setTv_Tc("购买套餐: " + agreementDetails.getTarget_name());
        }
    }

    public void signAgreement() {
        String etwName = mvpView.getEtwName().getText().toString();
        if (etwName.isEmpty()) {
            mvpView.Toast("请填入真实名字");
            return;
        }
        String etwCard = mvpView.getEtwCard().getText().toString();
        if (etwCard.isEmpty()) {
            mvpView.Toast("请填入真实身份证号");
            return;
        }
        String phone = mvpView.getEtwPhone().getText().toString();
        // Accepts exactly 11 digits starting with 13, 14, 15, 17, 18 or 19. For example,
        // "13000000000" passes, while a number starting with 16 or carrying a "+" prefix fails.
        if (!phone.matches("13[0-9]{9}|14[0-9]{9}|15[0-9]{9}|17[0-9]{9}|18[0-9]{9}|19[0-9]{9}")) {
            mvpView.Toast("请填入真实手机号");
            return;
        }

        // The values are read from the view again rather than taken from the checked locals, and
        // are sent under the keys realName, idCard and mobile.
        HashMap<String, Object> stringHashMap = new HashMap<>();
        stringHashMap.put("realName", mvpView.getEtwName().getText().toString());
        stringHashMap.put("idCard", mvpView.getEtwCard().getText().toString());
        stringHashMap.put("mobile", mvpView.getEtwPhone().getText().toString());
        stringHashMap.put("agreement_log_id", agreement_log_id);
        addSubscribe(api.signAgreement(stringHashMap), new BaseObserver(mvpView, true) {
            @Override
            protected void onSuccees(Object t) {
                handleResult((HttpData) t);
            }

            protected void handleResult(HttpData data) {
                mvpView.Toast("签署成功");
                mvpView.getActivity().finish();
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }
        });
    }

    /**
     * When no file was set this returns a File with an empty path, so the upload map never holds
     * null and the value still takes the File branch in heavyLearning.
     */
    public File getFiles() {

        if (files == null) {
            return new File("");
        }
        return files;
    }

    public void setFiles(File file) {
        this.files = file;
    }
}
