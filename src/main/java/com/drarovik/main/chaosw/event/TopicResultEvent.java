/*
 * Holds result figures: question and error counts, scores, time, status, a site list and raw data,
 * plus optional ranking info and recommended courses. Setters return this so a sender can chain
 * them while building the event. Getters derive values such as the correct count and the ranking
 * figures, and fall back to 0 or an empty list when the optional parts are absent.
 */
package com.drarovik.main.chaosw.event;

import com.drarovik.main.chaosw.mvp.model.TopicResultBean;
import com.drarovik.main.chaosw.topic.SiteBean;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicResultEvent implements Serializable {
    public boolean is_paper = false;
    public int total = 0;
    public double user_score = 0.0;
    public int score = 0;
    public int status = 0;
    public int user_time = 0;
    public int error = 0;
    public List<SiteBean> siteBeans = new ArrayList<>();
    public String data = "";

    /**
     * 试题排名信息
     */
    private TopicResultBean.InfoBean info;

    /**
     * 课程推荐信息
     */
    private List<TopicResultBean.RecommendBean> recommend;


    public TopicResultEvent setIs_paper(boolean is_paper) {
        this.is_paper = is_paper;
        return this;
    }

    public TopicResultEvent setTotal(int total) {
        this.total = total;
        return this;
    }

    public TopicResultEvent setError(int error) {
        this.error = error;
        return this;
    }

    public TopicResultEvent setUser_score(double user_score) {
        this.user_score = user_score;
        return this;
    }

    public TopicResultEvent setData(String data) {
        this.data = data;
        return this;
    }

    /**
     * The long argument is narrowed to int by a cast, since the field is an int.
     */
    public TopicResultEvent setUser_time(long user_time) {
        this.user_time = (int) user_time;
        return this;
    }

    /**
     * The three ranking getters return 0 whenever ObjectUtil reports info as null or empty, so the
     * view can show them without checking isHasInfo first.
     */
    public int getTop_score() {
        return ObjectUtil.isNullOrEmpty(info) ? 0 : info.getMax_score();
    }

    public int getMy_ranking() {
        return ObjectUtil.isNullOrEmpty(info) ? 0 : info.getDown();
    }

    public int getTotal_ranking() {
        return ObjectUtil.isNullOrEmpty(info) ? 0 : info.getCount_num();
    }

    public List<SiteBean> getSiteBeans() {
        return siteBeans;
    }

    public TopicResultEvent setSiteBeans(List<SiteBean> siteBeans) {
        this.siteBeans = siteBeans;
        return this;
    }

    public int getUser_time() {
        return user_time;
    }

    public boolean isIs_paper() {
        return is_paper;
    }

    public int getTotal() {
        return total;
    }

    public int getError() {
        return error;
    }

    /**
     * This value is derived, not stored: with total 20 and error 3 it returns 17, so both setters
     * need to have been called.
     */
    public int getCorrect() {
        return total - error;
    }

    public String getData() {
        return data;
    }

    public double getUser_score() {
        return user_score;
    }

    public int getScore() {
        return score;
    }

    public TopicResultEvent setScore(int score) {
        this.score = score;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public TopicResultEvent setStatus(int status) {
        this.status = status;
        return this;
    }

    public boolean isHasInfo() {
        return !ObjectUtil.isNullOrEmpty(info);
    }

    public TopicResultEvent setInfo(TopicResultBean.InfoBean info) {
        this.info = info;
        return this;
    }

    /**
     * A null recommend yields a new empty list, so callers can iterate without a null check, but
     * items added to that list are not kept.
     */
    public List<TopicResultBean.RecommendBean> getCourses() {
        return recommend == null ? new ArrayList<>() : recommend;
    }

    public TopicResultEvent setCourses(List<TopicResultBean.RecommendBean> recommend) {
        this.recommend = recommend;
        return this;
    }

}
