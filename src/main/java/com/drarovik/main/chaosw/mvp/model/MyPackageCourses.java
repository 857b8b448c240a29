/*
 * A subject name with the classes bought under it. Each ClassListBean carries the same progress
 * fields as MyCourse, without a deadline or an agreement. Everything is read-only.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.util.List;

public class MyPackageCourses {
    private String subjectName;
    private List<ClassListBean> classList;

    public String getSubjectName() {
        return subjectName;
    }

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public static class ClassListBean {
        private int id;
        private String name;
        private String img;
        private String rate;
        private String lesson_name;
        private int lesson_id;
        /**
         * A String type, the same as in MyCourse.
         */
        private String type;
        /**
         * An int duration with no unit stated.
         */
        private int duration;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getRate() {
            return rate;
        }

        public String getLesson_name() {
            return lesson_name;
        }

        public int getLesson_id() {
            return lesson_id;
        }

        public String getType() {
            return type;
        }

        public int getDuration() {
            return duration;
        }
    }
}
