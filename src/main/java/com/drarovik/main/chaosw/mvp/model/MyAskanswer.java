/*
 * One page of a user's questions with their answers. page_total sits beside the list. Each
 * ListBean holds the content, time, lesson, images and answers, and every nested type implements
 * Serializable, so a ListBean can be passed in serialized form. The outer MyAskanswer does not
 * implement it.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

public class MyAskanswer {
    /**
     * Total page count reported with this page; nothing here checks it against the list size.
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
     * For Java serialization to succeed, the lists it holds at runtime must themselves be
     * serializable. That is why the nested beans implement Serializable as well.
     */
    public static class ListBean implements Serializable {
        private String content;
        private String create_time;
        private LessonBean lesson;
        private List<ImagesBean> images;
        /**
         * Returned by reference without any copy, and it may be null when nothing set it.
         */
        private List<AnswersBean> answers;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public LessonBean getLesson() {
            return lesson;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        public static class LessonBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ImagesBean implements Serializable {
            private String path;

            public String getPath() {
                return path;
            }
        }

        public static class AnswersBean implements Serializable {
            private String content;
            private String create_time;

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
