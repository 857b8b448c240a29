/*
 * Gson-mapped result for one test point: its name, item count and correct count, with a percentage
 * string and a pass or fail mastery label derived from these counts.
 */
package com.drarovik.main.chaosw.topic;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SiteBean implements Serializable {
    public String name;
    public int item_num;
    /**
     * Filled from the JSON key right_num.
     */
    @SerializedName("right_num")
    public int correct;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public String getAccuracy() {
        return TopicUtil.getPercent(correct, item_num);
    }

    public String getMasteryDegree() {
        // Stays 0 when there are no items, so an empty test point reads as not mastered; 6 correct
        // of 10 gives 60, which counts as mastered.
        double masteryDegree = 0;
        if (item_num != 0) {
            masteryDegree = ((double) correct / (double) item_num) * 100;
        }
        return masteryDegree >= 60 ? "考点掌握情况：已掌握" : "考点掌握情况：未掌握";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SiteBean siteBean = (SiteBean) obj;
        // Equality uses only the name, so results with the same name match regardless of their
        // counts; two null names are equal.
        return TextUtils.equals(name, siteBean.name);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the name alone, with 0 for a null name.
        return name != null ? name.hashCode() : 0;
    }
}
