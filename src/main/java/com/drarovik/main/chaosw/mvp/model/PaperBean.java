/*
 * An exam paper together with its pattern notes and its topics. Identity rests only on id: equals
 * and hashCode both read that field, setId can change it, and right_num is a public field open to
 * direct writes. Topics can be set but have no getter here. The class and its nested PatternBean
 * are Serializable.
 */
package com.drarovik.main.chaosw.mvp.model;

import android.text.TextUtils;

import com.drarovik.main.chaosw.topic.TopicBean;

import java.io.Serializable;
import java.util.List;

public class PaperBean implements Serializable {
    private String id;
    private String name;
    private String year;
    private int type;
    private String type_name;
    /**
     * The full score is an int, but user_score is a String.
     */
    private int score;
    private int time;
    private int num;
    /**
     * Public and mutable without an accessor, and it has no part in equality.
     */
    public int right_num;
    private String user_score;
    private String record_id;
    private boolean free;
    private List<PatternBean> type_introduction;
    /**
     * Written through setTopics; nothing in this class reads it back.
     */
    private List<TopicBean> topics;

    public String getId() {
        return id;
    }

    /**
     * Changing the id changes equals and hashCode, so a paper already stored in a HashSet or used
     * as a HashMap key can no longer be found after this call.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getYear() {
        return year;
    }

    public int getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public int getScore() {
        return score;
    }

    public int getTime() {
        return time;
    }

    public int getNum() {
        return num;
    }

    public String getUser_score() {
        return user_score;
    }

    public String getRecord_id() {
        return record_id;
    }

    public boolean getFree() {
        return free;
    }

    public List<PatternBean> getType_introduction() {
        return type_introduction;
    }

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }

    /**
     * Equal by id, so a paper fetched again matches the copy kept offline.
     */
    @Override
    public boolean equals(Object o) {
        // Same reference, equal without any further checks.
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance is never equal to a plain
        // PaperBean.
        if (o == null || getClass() != o.getClass()) return false;
        // TextUtils.equals treats two nulls as equal, so two papers that both have a null id
        // compare equal.
        return TextUtils.equals(id, ((PaperBean) o).id);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: a null id hashes to 0, and otherwise the String hash of the id
        // is used.
        return id == null ? 0 : id.hashCode();
    }

    /**
     * One title and description pair from type_introduction.
     */
    public static class PatternBean implements Serializable {
        private String title;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
