/*
 * Validates and submits changes to the user's profile: name, email, password and mobile number.
 * Each check method reports the first problem through the view's CheckError and returns false, and
 * each alter method for name, email and password runs its check before sending the request. On
 * success the changed field is written into the stored user record, a toast is shown and the
 * screen is closed. Changing the mobile number takes two steps: getCode sends an SMS code,
 * ModifyPhoneOne with "1" confirms the original number and reveals the new-number section, and "2"
 * confirms the new number.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import android.view.View;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.View.iview.IMessageModificationView;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class MessageModificationPresenter extends BasePresenter<IMessageModificationView> {
    private String type;

    public MessageModificationPresenter(IMessageModificationView view) {
        super(view);
        // Read from the launching intent's "type" extra; getStringExtra gives null when it is
        // absent.
        type = view.getActivity().getIntent().getStringExtra("type");
    }

    public boolean checkPhone(String text) {
        boolean valid = true;
        // String.matches needs the whole text to match, so only 11 digits starting with 13, 14,
        // 15, 17, 18 or 19 pass. For example "13812345678" is valid, while "16812345678" and
        // "1381234567" are not.
        String num = "13[0-9]{9}|14[0-9]{9}|15[0-9]{9}|17[0-9]{9}|18[0-9]{9}|19[0-9]{9}";
        if (!text.matches(num)) {
            mvpView.CheckError("输入正确手机");
            valid = false;
        }
        return valid;
    }

    /**
     * 验证码
     */
    public boolean checkCode(String code) {
        boolean valid = true;
        if (code.isEmpty()) {
            mvpView.CheckError("输入验证码");
            valid = false;
        }
        return valid;
    }


    /**
     * 名字
     */
    public boolean checkName(String name) {
        boolean valid = true;
        if (name.isEmpty()) {
            mvpView.CheckError("请输入名字");
            valid = false;
        }
        return valid;
    }

    /**
     * 邮箱
     */
    public boolean checkEmail(String email) {
        boolean valid = true;
        String regex = "^[a-z0-9A-Z]+[- | a-z0-9A-Z . _]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-z]{2,}$";
        if (email.isEmpty()) {
            mvpView.CheckError("请输入邮箱");
            valid = false;
        } else if (!email.matches(regex)) {
            mvpView.CheckError("请输入正确的邮箱");
            valid = false;
        }
        return valid;
    }

    /**
     * 密码
     */
    public boolean checkPsd(String oldPassword, String newPassword, String confirmPassword) {
        boolean valid = true;
        // Checks run in order and stop at the first failure, so only one message is shown: the old
        // password must be present and 5 to 20 characters, then the same for the new one, then a
        // confirmation equal to the new password. For example an old password of "1234" fails on
        // length before the new password is looked at. Only the confirmation is checked for null.
        if (oldPassword.isEmpty()) {
            mvpView.CheckError("请输入原密码");
            valid = false;
        } else if (oldPassword.length() < 5 || oldPassword.length() > 20) {
            mvpView.CheckError("原密码大于等于5小于等于20位");
            valid = false;
        } else if (newPassword.isEmpty()) {
            mvpView.CheckError("请输入新密码");
            valid = false;
        } else if (newPassword.length() < 5 || newPassword.length() > 20) {
            mvpView.CheckError("新密码大于等于5小于等于20位");
            valid = false;
        } else if (confirmPassword == null || confirmPassword.isEmpty()) {
            mvpView.CheckError("请输入确认密码");
            valid = false;
        } else if (!newPassword.equals(confirmPassword)) {
            mvpView.CheckError("新密码与确认密码不一致");
            valid = false;
        }
        return valid;
    }

    /**
     * 获取验证码
     *
     * @param type 0 原手机  1 新手机
     */
    public void getCode(String type) {
        Map<String, Object> map = new HashMap<>();
        // "0" selects the original mobile field; any other value, including null, selects the new
        // mobile field.
        map.put("mobile", "0".equals(type) ? mvpView.getEdOriginalMobile() : mvpView.getEdNewMobile());
        map.put("scene", "captcha");
        // The map is passed through addCommonMap before sending; a successful reply needs no
        // handling here, and a failure message goes to the view's Fail.
        addSubscribe(api.getCode(true, CustomParamController.addCommonMap(map)), new BaseObserver<String>(mvpView, false, true, false) {
            @Override
            protected void onSuccees(String value) {
                handleCodeSent(value);
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String message) {
                mvpView.Fail(message);
            }

            protected void handleCodeSent(String value) {

            }
        });
    }

    /**
     * 修改name
     */
    public void alterName() {
        if (checkName(mvpView.getEdName())) {
            Map<String, String> map = new HashMap<>();
            map.put("realname", mvpView.getEdName());
            addSubscribe(api.alterUserInfo(map), new BaseObserver<Object>(mvpView) {
                @Override
                protected void onSuccees(Object value) {
                    saveName(value);
                }

                protected void saveName(Object value) {
                    LoginBean loginBean = UserDaoHelper.readUser();
                    // The name is read from the view again when the reply arrives, so the stored
                    // value is what the field holds at that moment, not at submit time.
                    loginBean.setReal_name(mvpView.getEdName());
                    UserDaoHelper.updateUser(loginBean);
                    mvpView.Toast("修改成功");
                    mvpView.getActivity().finish();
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
    }

    /**
     * 修改email
     */
    public void alterEmail() {
        if (checkEmail(mvpView.getEdEmalil())) {
            Map<String, String> map = new HashMap<>();
            map.put("email", mvpView.getEdEmalil());
            addSubscribe(api.alterUserInfo(map), new BaseObserver<Object>(mvpView) {
                @Override
                protected void onSuccees(Object value) {
                    saveEmail(value);
                }

                protected void saveEmail(Object value) {
                    LoginBean loginBean = UserDaoHelper.readUser();
                    loginBean.setEmail(mvpView.getEdEmalil());
                    UserDaoHelper.updateUser(loginBean);
                    mvpView.Toast("修改成功");
                    mvpView.getActivity().finish();
                }

                @Override
                protected void onFinish() {

                }

                @Override
                protected void onFailure(String message) {
                    mvpView.Fail(message);
                }
            });
        }
    }

    /**
     * 修改password
     */
    public void alterPsw() {
        if (checkPsd(mvpView.getEdPsdOld(), mvpView.getEdPsdNew(), mvpView.getEdPsdQr())) {
            Map<String, String> map = new HashMap<>();
            // All three entered values are sent, so the server receives the confirmation too,
            // though the check above already required it to equal the new password.
            map.put("pass", mvpView.getEdPsdOld());
            map.put("newpass", mvpView.getEdPsdNew());
            map.put("repass", mvpView.getEdPsdQr());
            addSubscribe(api.alterPsw(map), new BaseObserver<Object>(mvpView, true, false) {
                @Override
                protected void onSuccees(Object value) {
                    mvpView.Toast("修改成功");
                    mvpView.getActivity().finish();
                }

                @Override
                protected void onFinish() {

                }

                @Override
                protected void onFailure(String message) {
                    mvpView.Fail(message);
                }
            });
        }
    }

    /**
     * 修改手机号码1
     */
    public void alterPhoneOne(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mvpView.getEdOriginalMobile());
        map.put("sms_code", mvpView.getEdOriginalCode());
        map.put("step", type);
        addSubscribe(api.alterPhone(map), new BaseObserver<Object>(mvpView, true, false) {
            @Override
            protected void onSuccees(Object value) {
                // Success of step one hides the original-number section and shows the new-number
                // section, which is where step two's inputs come from.
                mvpView.setllOriginal(View.GONE);
                mvpView.setllNew(View.VISIBLE);
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String message) {
                mvpView.Fail(message);
            }
        });
    }

    /**
     * 修改手机号2
     */
    public void alterPhonetow(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("new_mobile", mvpView.getEdNewMobile());
        map.put("new_sms_code", mvpView.getEdNewCode());
        map.put("step", type);
        addSubscribe(api.alterPhone(map), new BaseObserver<Object>(mvpView, true, false) {
            @Override
            protected void onSuccees(Object value) {
                savePhone(value);
            }

            protected void savePhone(Object value) {
                LoginBean loginBean = UserDaoHelper.readUser();
                // The new mobile is stored locally only after step two succeeds, again read from
                // the view's field at reply time.
                loginBean.setMobile(mvpView.getEdNewMobile());
                UserDaoHelper.updateUser(loginBean);
                mvpView.Toast("修改成功");
                mvpView.getActivity().finish();
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(String message) {
                mvpView.Fail(message);
            }
        });
    }

    public void ModifyPhoneOne(String type) {
        // Type "1" validates the original number's SMS code and runs step one, and type "2"
        // validates the new number's code and runs step two. Any other value does nothing, and the
        // numbers themselves are not rechecked here.
        if ("1".equals(type))
            if (checkCode(mvpView.getEdOriginalCode()))
                alterPhoneOne("1");
        if ("2".equals(type))
            if (checkCode(mvpView.getEdNewCode()))
                alterPhonetow("2");
    }
}
