/*
 * Serializable holder of a user id, an exam id and an exam name. Equality and hashing ignore
 * exam_name, so two beans with the same ids but different names count as one in a set or as a map
 * key.
 */
package com.drarovik.main.chaosw.mvp.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

public class UserExamInfoBean implements Serializable {
    public UserExamInfoBean(String user_id, String exam_id, String exam_name) {
        this.user_id = user_id;
        this.exam_id = exam_id;
        this.exam_name = exam_name;
    }

    public String user_id = "";
    public String exam_id = "";
    public String exam_name = "";

    /**
     * Equality uses user_id and exam_id, so beans for different exams of one user stay apart in a
     * set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserExamInfoBean that = (UserExamInfoBean) o;
        // TextUtils.equals treats two nulls as equal, which agrees with Objects.hash accepting
        // null fields, so null ids keep equals and hashCode consistent.
        return TextUtils.equals(user_id, that.user_id) && TextUtils.equals(exam_id, that.exam_id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(user_id, exam_id);
    }
}
