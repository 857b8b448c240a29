/*
 * Read-only float class and teacher ratings, the same type that IUserEvaluationView's star bars
 * take, plus content text.
 */
package com.drarovik.main.chaosw.mvp.model;

public class EvaluationDetails {
    private float classRating;
    private float teacherRating;
    private String content;

    public float getClassRating() {
        return classRating;
    }

    public float getTeacherRating() {
        return teacherRating;
    }

    public String getContent() {
        return content;
    }
}
