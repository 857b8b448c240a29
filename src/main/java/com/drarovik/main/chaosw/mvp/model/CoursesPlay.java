/*
 * Holds playback state for one class. It carries the class id, name and video URL, the current
 * lesson and current_already_time, a review type, the teacher and the current year. It also has a
 * list of years with their teachers and a catalog of lessons. Only lesson_review_type has a
 * setter, so it is the single top-level value that can change after the object is filled.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.util.List;

public class CoursesPlay {
    /**
     * class_id is a String here while CatalogBean.class_id is an int, so comparing an entry with
     * its class needs a conversion.
     */
    private String class_id;
    private String class_name;
    private String video_url;
    /**
     * These ints all default to 0 when never filled, so a lesson id or year of 0 may mean the
     * value was absent.
     */
    private int current_lesson_id;
    private int current_already_time;
    private int lesson_review_type;
    private int teacher_id;
    private int current_year;
    private List<YearBean> year;
    private List<CatalogBean> catalog;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getCurrent_lesson_id() {
        return current_lesson_id;
    }

    public int getCurrent_already_time() {
        return current_already_time;
    }

    public int getLesson_review_type() {
        return lesson_review_type;
    }

    public void setLesson_review_type(int lesson_review_type) {
        this.lesson_review_type = lesson_review_type;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public int getCurrent_year() {
        return current_year;
    }

    public List<YearBean> getYear() {
        return year;
    }

    public List<CatalogBean> getCatalog() {
        return catalog;
    }

    /**
     * Groups a list of TeacherBean under one int year, the same type as the outer current_year.
     */
    public static class YearBean {
        private int year;
        private List<TeacherBean> teacher;

        public int getYear() {
            return year;
        }

        public List<TeacherBean> getTeacher() {
            return teacher;
        }

        public static class TeacherBean {
            private int teacher_id;
            /**
             * The field is spelled teach_name, unlike teacher_name in CatalogBean, so each class
             * must be read through its own getter.
             */
            private String teach_name;

            public int getTeacher_id() {
                return teacher_id;
            }

            public String getTeach_name() {
                return teach_name;
            }
        }
    }

    /**
     * One catalog entry holding ints for id, class_id, all_time and already_time, plus name and
     * teacher_name strings.
     */
    public static class CatalogBean {
        private int id;
        private int class_id;
        private String name;
        private String teacher_name;
        private int all_time;
        private int already_time;
        /**
         * size is public with no getter, so code reads and writes it directly; it starts at 0
         * until something assigns it.
         */
        public float size;

        public int getId() {
            return id;
        }

        public int getClass_id() {
            return class_id;
        }

        public String getName() {
            return name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public int getAll_time() {
            return all_time;
        }

        public int getAlready_time() {
            return already_time;
        }
    }
}
