/*
 * One page of a user's notes. Each Serializable ListBean holds the note, its lesson, times and
 * duration. It also has a public isCheck flag that callers can set directly.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

public class MyNote {
    /**
     * Page count sent alongside this page.
     */
    private int page_total;
    private List<ListBean> list;

    public int getPage_total() {
        return page_total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable together with its nested LessonBean, so a whole note can travel in serialized
     * form.
     */
    public static class ListBean implements Serializable {
        private int id;
        private int lesson_id;
        private String content;
        private int duration;
        private String create_time;
        private String update_time;
        private LessonBean lesson;
        /**
         * The only non-private field, with no getter or setter. It is not transient, so its value
         * is serialized with the note.
         */
        public boolean isCheck;

        public int getId() {
            return id;
        }

        public int getLesson_id() {
            return lesson_id;
        }

        public String getContent() {
            return content;
        }

        public int getDuration() {
            return duration;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public LessonBean getLesson() {
            return lesson;
        }

        public static class LessonBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
