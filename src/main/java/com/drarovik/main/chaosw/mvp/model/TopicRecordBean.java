/*
 * Serializable record of one practice entry. It holds ids, a name, a creation time, the done,
 * right and item counts, a score string, a type, a status and a check flag. It derives is_paper
 * from type and isComplete from status, and getScore turns the stored score text into a number
 * string.
 */
package com.drarovik.main.chaosw.mvp.model;

import android.text.TextUtils;

import java.io.Serializable;

public class TopicRecordBean implements Serializable {

    private int id;
    private int record_id;
    private String name;
    private String create_time;
    private int type;
    private int done_num;
    /**
     * Stored as text: setScore(int) writes its decimal form, but deserialization can leave any
     * string here, including null.
     */
    private String score;
    private int right_num;
    private int subject_id;
    private int item_num;
    private int status;
    private boolean is_check;

    public int getRecord_id() {
        return record_id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null or empty text gives "0". "85" parses to 85.0 and comes back as "85.0". Text such as
     * "abc" throws NumberFormatException, which is caught, so the method also returns "0".
     */
    public String getScore() {
        String scored = "0";
        if (!TextUtils.isEmpty(score)) {
            try {
                scored = String.valueOf(Double.valueOf(score).doubleValue());
            } catch (Exception e) {
                // unparsable score falls back to "0"
            }
        }
        return scored;
    }

    public int getDone_num() {
        return done_num;
    }

    public void setDone_num(int done_num) {
        this.done_num = done_num;
    }

    public void setScore(int score) {
        this.score = String.valueOf(score);
    }

    public int getRight_num() {
        return right_num;
    }

    public void setRight_num(int right_num) {
        this.right_num = right_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public boolean is_check() {
        return is_check;
    }

    public void setcheck(boolean is_check) {
        this.is_check = is_check;
    }

    /**
     * Any nonzero type counts as a paper; only 0 does not.
     */
    public boolean is_paper() {
        return type != 0;
    }

    /**
     * Only status 1 counts as complete; every other value, including the default 0, does not.
     */
    public boolean isComplete() {
        return status == 1;
    }

}
