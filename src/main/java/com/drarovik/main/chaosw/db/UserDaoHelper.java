/*
 * Reads and writes the logged-in user's LoginBean, stored as one object under KEY through
 * SharedPrefUtil, and the chosen exam id and name, stored as separate strings. Each getter reads
 * the stored bean twice per call, once for the emptiness check and once for the field. When no
 * user is saved, getters return an empty string, and getLongUserId returns 0. savaUser and
 * savaExam call CustomActionController hooks around their writes; updateUser and savaEvaluation
 * write without the hook.
 */
package com.drarovik.main.chaosw.db;

import com.drarovik.main.chaosw.custom.CustomActionController;
import com.drarovik.main.chaosw.custom.CustomViewController;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.util.FileUtil;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.util.SharedPrefUtil;

/**
 * 用户
 */

public class UserDaoHelper {

    public static final String KEY = "USERDAO";
    public static final String EXAM_ID = "zdbjyEXAM_ID";
    public static final String EXAM_NAME = "zdbjyEXAM_NAME";
    public static final String AGENCY_ICON = "AGENCY_ICON";

    /**
     * 保存用户
     **/
    public static void savaUser(LoginBean mLoginBean) {
        // The hook runs before the bean is written; updateUser writes the same key without calling
        // it.
        CustomActionController.preSaveUser(mLoginBean);
        SharedPrefUtil.getInstance().write(KEY, mLoginBean);
    }

    /**
     * 更新用户
     **/
    public static void updateUser(LoginBean mLoginBean) {
        SharedPrefUtil.getInstance().write(KEY, mLoginBean);
    }

    /**
     * 获取Logo
     *
     * @return 返回Logo
     */
    public static LoginBean.AgencyIconBean getLogoUrl() {
        return CustomActionController.getAgencyIconBean(readUser());
    }


    /**
     * 读取用户
     **/
    public static LoginBean readUser() {
        return SharedPrefUtil.getInstance().read(KEY, LoginBean.class);
    }

    /**
     * 判断是否登录
     **/
    public static boolean isLogin() {

        // Being logged in means a stored bean exists that ObjectUtil.isNullOrEmpty does not treat
        // as empty.
        return !ObjectUtil.isNullOrEmpty(SharedPrefUtil.getInstance().read(KEY, LoginBean.class));
    }

    public static void delUser() {
        CustomViewController.delUser();
    }

    public static String getAgencyId() {
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : readUser().getAgency_id();
    }

    public static String getUserId() {
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : readUser().getId();
    }

    public static String getUseDownFile(Long userId) {
        // A userId of 0 means the current user. For example, 0 with user 42 stored gives the
        // directory name ".downloads42", and with no stored user it gives ".downloads0".
        return FileUtil.getExternalFilesDir(".downloads" + (userId == 0 ? UserDaoHelper.getLongUserId() : userId));

    }

    public static Long getLongUserId() {
        // Parses the stored string id, so "42" gives 42L. It returns 0L when no user is stored,
        // the same value the other helpers treat as "use the current user" in their userId
        // parameters.
        return ObjectUtil.isNullOrEmpty(readUser()) ? 0L : Long.parseLong(readUser().getId());
    }

    public static String getUserToken() {
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : readUser().getToken();
    }

    public static String getUserName() {
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : readUser().getUser_name();
    }

    public static String getEmail() {
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : readUser().getEmail();
    }

    public static String getUserRealName() {
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : readUser().getReal_name();
    }

    public static String getUserAgency_name() {
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : readUser().getAgency_name();
    }

    public static String getUserHeadPic() {
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : readUser().getHead_pic();
    }

    /**
     * 获取考试ID
     *
     * @return ID
     */
    public static String getExamId() {
        return SharedPrefUtil.getInstance().getString(EXAM_ID, "");
    }

    /**
     * 获取考试name
     *
     * @return name
     */
    public static String getExamName() {
        return SharedPrefUtil.getInstance().getString(EXAM_NAME, "");
    }

    /**
     * 获取TEl
     *
     * @return 手机号
     */
    public static String getMobile() {
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : readUser().getMobile();
    }

    /**
     * 保存考试ID
     *
     * @param id 考试ID
     */
    public static void savaExam(String id, String name) {
        SharedPrefUtil.getInstance().putString(EXAM_ID, id);
        SharedPrefUtil.getInstance().putString(EXAM_NAME, name);
        // Both strings are written before the postSavaExam hook runs.
        CustomActionController.postSavaExam(id, name);
    }

    /**
     * @return 是否是第一次登陆
     */
    public static boolean isFirstEvaluation() {
        LoginBean mLoginBean = SharedPrefUtil.getInstance().read(KEY, LoginBean.class);
        // False when no user is stored; otherwise the stored first-evaluation flag.
        return !ObjectUtil.isNullOrEmpty(mLoginBean) && mLoginBean.getFirst_evaluation();
    }

    /**
     * @return 否有考试
     */
    public static boolean hasExam() {
        // Checks only the stored exam id, not the exam name.
        return !ObjectUtil.isNullOrEmpty(SharedPrefUtil.getInstance().getString(EXAM_ID, ""));
    }

    /**
     * 保存是否是第一次登陆
     */
    public static void savaEvaluation(boolean isFirst) {
        LoginBean mLoginBean = SharedPrefUtil.getInstance().read(KEY, LoginBean.class);
        // With no stored user nothing is written, so the flag cannot be saved before login.
        if (!ObjectUtil.isNullOrEmpty(mLoginBean)) {
            mLoginBean.setFirst_evaluation(isFirst);
            updateUser(mLoginBean);
        }
    }

    public static String getAgencyContact() {
        return ObjectUtil.isNullOrEmpty(readUser()) ? "" : readUser().getAgency_contact();
    }

}
