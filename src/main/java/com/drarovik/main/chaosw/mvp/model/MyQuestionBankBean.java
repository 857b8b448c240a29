/*
 * Totals of right, done and total questions, plus the user's products. All are plain ints and
 * nothing checks how they relate to each other.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.util.List;

public class MyQuestionBankBean {
    /**
     * Kept independently of doneNumber and totalNumber, so nothing enforces right ≤ done ≤ total.
     */
    private int rightNumber;
    private int doneNumber;
    private int totalNumber;
    private List<ProductInfoBean> products;

    public int getRightNumber() {
        return rightNumber;
    }

    public int getDoneNumber() {
        return doneNumber;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public List<ProductInfoBean> getProducts() {
        return products;
    }
}
