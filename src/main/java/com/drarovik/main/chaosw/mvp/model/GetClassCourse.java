/*
 * Read-only class with an int class_id, its class_name and a list of LessonBean. LessonBean ids
 * are Strings while class_id is an int, so mixing the two needs a conversion.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.util.List;

public class GetClassCourse {
    private int class_id;
    private String class_name;
    private List<LessonBean> lesson;

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public List<LessonBean> getLesson() {
        return lesson;
    }

    public static class LessonBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
