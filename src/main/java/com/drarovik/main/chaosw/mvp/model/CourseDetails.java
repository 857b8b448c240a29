/*
 * Holds one course's details as a Serializable object graph. Its scalar fields cover id, type,
 * title, price, video URL, description, ratings and class, and it has lists of nested ClassesBean,
 * TeachersBean and LessonsBean. Each nested class also implements Serializable, because Java
 * serialization fails with NotSerializableException if any non-null field reached from the outer
 * object is not serializable. Only id has a setter; every other value is read-only once filled.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

public class CourseDetails implements Serializable {
    private String id;
    private String type;
    private String title;
    private String price;
    private String video_url;
    private String desc;
    /**
     * Both ratings are Strings here, unlike the float ratings in EvaluationDetails, so they must
     * be parsed before feeding a numeric rating widget.
     */
    private String courseRating;
    private String teacherRating;
    /**
     * class_id is a String while ClassesBean.id is an int, so matching a course to one of its
     * classes needs a conversion.
     */
    private String class_id;
    private String class_name;
    /**
     * These int fields default to 0 when never filled, so 0 cannot be told apart from an absent
     * value.
     */
    private int teacher_id;
    private int current_lesson_id;
    private List<ClassesBean> classes;
    private List<TeachersBean> teachers;
    /**
     * Each list stays null if never filled, so code iterating classes, teachers or lessons must
     * check for null first.
     */
    private List<LessonsBean> lessons;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getDesc() {
        return desc;
    }

    public String getCourseRating() {
        return courseRating;
    }

    public String getTeacherRating() {
        return teacherRating;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public int getCurrent_lesson_id() {
        return current_lesson_id;
    }

    public List<ClassesBean> getClasses() {
        return classes;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public List<LessonsBean> getLessons() {
        return lessons;
    }

    public static class ClassesBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class TeachersBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One lesson entry; its id is an int, unlike the outer String id.
     */
    public static class LessonsBean implements Serializable {
        private int id;
        private String name;
        /**
         * all_time, is_free and already_time are ints that default to 0 when absent; is_free is an
         * int, not a boolean, so it is read by comparing numbers.
         */
        private int all_time;
        private String teacher_name;
        private int is_free;
        private int already_time;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getAll_time() {
            return all_time;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public int getIs_free() {
            return is_free;
        }

        public int getAlready_time() {
            return already_time;
        }
    }
}
