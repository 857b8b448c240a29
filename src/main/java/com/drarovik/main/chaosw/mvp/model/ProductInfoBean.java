/*
 * A question-bank product with its price, paper and section counts, validity, end time and right
 * count. It is Serializable and read-only.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

public class ProductInfoBean implements Serializable {
    private String id;
    private String subject_id;
    private String name;
    private String price;
    private int paper_num;
    private int section_num;
    /**
     * Validity is an int, while end_time is a String; nothing here derives one from the other.
     */
    private int validity;
    private String end_time;
    private int right_number;
    /**
     * Read through isGeneral; it is false when nothing set it.
     */
    private boolean general;

    public String getId() {
        return id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getPaper_num() {
        return paper_num;
    }

    public int getSection_num() {
        return section_num;
    }

    public int getValidity() {
        return validity;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getRight_number() {
        return right_number;
    }

    public boolean isGeneral() {
        return general;
    }
}
