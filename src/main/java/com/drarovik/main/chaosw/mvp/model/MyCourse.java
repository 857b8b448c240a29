/*
 * One course of the user, with the current lesson, progress rate, duration and an attached
 * agreement. All fields are read-only. The nested AgreementBean repeats the three flags of
 * MyAgreement.ListBean but is a separate type, keyed by agreement_log_id rather than id.
 */
package com.drarovik.main.chaosw.mvp.model;

public class MyCourse {
    private int id;
    /**
     * Here type is a String, whereas the type fields in Learning and PaperBean are ints.
     */
    private String type;
    private String name;
    private String img;
    private String deadline;
    /**
     * Rate is text, so progress math needs parsing.
     */
    private String rate;
    private String lesson_name;
    private int lesson_id;
    /**
     * An int with no unit given here.
     */
    private int duration;
    private AgreementBean agreement;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getDeadline() {
        return deadline;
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

    public int getDuration() {
        return duration;
    }

    public AgreementBean getAgreement() {
        return agreement;
    }

    /**
     * Returned directly by getAgreement, and it is null when nothing set it.
     */
    public static class AgreementBean {
        private int agreement_log_id;
        private String title;
        private int is_sign;
        private int is_relearn_qualification;
        private int is_relearn;

        public int getAgreement_log_id() {
            return agreement_log_id;
        }

        public String getTitle() {
            return title;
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
