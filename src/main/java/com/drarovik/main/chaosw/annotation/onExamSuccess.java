package com.drarovik.main.chaosw.annotation;

/**
 * Called once the exams have been fetched.
 */
public interface onExamSuccess {
    void onSuccess();
}
