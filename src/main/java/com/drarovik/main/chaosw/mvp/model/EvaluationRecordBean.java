/*
 * Read-only record with int id, paper_id, paper_type and error_num, plus name, create_time, score
 * and right_rate strings. score and right_rate are text, so any numeric use must parse them. The
 * ints default to 0 when absent.
 */
package com.drarovik.main.chaosw.mvp.model;

public class EvaluationRecordBean {
    private int id;
    private int paper_id;
    private int paper_type;
    private String name;
    private String create_time;
    private int error_num;
    private String score;
    private String right_rate;

    public int getId() {
        return id;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public int getPaper_type() {
        return paper_type;
    }

    public String getName() {
        return name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getError_num() {
        return error_num;
    }

    public String getScore() {
        return score;
    }

    public String getRight_rate() {
        return right_rate;
    }
}
