/*
 * List of agreements, each with a title, an image, a deadline and three integer flags. All members
 * are read-only, and getList returns the stored list itself.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.util.List;

public class MyAgreement {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String img;
        private String title;
        private String deadline;
        /**
         * The signed and relearn flags are ints rather than booleans, so readers compare the
         * values themselves. The same three flags appear in MyCourse.AgreementBean as a separate
         * type.
         */
        private int is_sign;
        private int is_relearn_qualification;
        private int is_relearn;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getDeadline() {
            return deadline;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public int getIs_relearn_qualification() {
            return is_relearn_qualification;
        }

        public int getIs_relearn() {
            return is_relearn;
        }
    }
}
