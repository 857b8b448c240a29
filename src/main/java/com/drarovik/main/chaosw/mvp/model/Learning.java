/*
 * Study record of one user, made of two read-only lists: courses and question-bank entries. Each
 * TikuBean tells chapter practice from papers through its integer type. Getters return the stored
 * lists themselves, so a caller that changes a returned list changes this object.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.util.List;

public class Learning {
    private List<ClassRecord> course;
    private List<TikuBean> tiku;

    public List<ClassRecord> getCourse() {
        return course;
    }

    public List<TikuBean> getTiku() {
        return tiku;
    }

    public static class TikuBean {
        private int id;
        /**
         * Only isPaper reads this value, and it tests only for zero.
         */
        private int type;
        private int record_id;
        private String name;
        private int item_num;
        private int right_num;
        /**
         * Kept as text, so a caller that needs arithmetic must parse it first.
         */
        private String score;
        private String create_time;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getRecord_id() {
            return record_id;
        }

        public String getName() {
            return name;
        }

        public int getItem_num() {
            return item_num;
        }

        public int getRight_num() {
            return right_num;
        }

        public String getScore() {
            return score;
        }

        public String getCreate_time() {
            return create_time;
        }

        /**
         * Every nonzero type is a paper; type 0 is chapter practice.
         */
        public boolean isPaper() {
            // Any value other than 0 counts as a paper, negatives included: type 0 gives false,
            // while 2 and -1 both give true.
            return type != 0;
        }
    }
}
