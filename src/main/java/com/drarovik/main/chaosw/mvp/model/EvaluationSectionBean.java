/*
 * Groups KnowledgeBean items under an int subject_id and a title. Each item carries a mutable
 * check flag, the only value in this model that callers can change.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.util.List;

public class EvaluationSectionBean {
    private int subject_id;
    private String title;
    private List<KnowledgeBean> knowledge;

    public int getSubject_id() {
        return subject_id;
    }

    public String getTitle() {
        return title;
    }

    public List<KnowledgeBean> getKnowledge() {
        return knowledge;
    }

    public static class KnowledgeBean {
        private int id;
        private String title;
        /**
         * check starts false and changes only through setCheck, so a selection is kept on the
         * items themselves.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
