package com.drarovik.main.chaosw.db.entity;

/**
 * A user who signed in on this device, kept by HistoryUserDaoHelper; equal by user id.
 */
public class HistoryUserBean {
    private String userID;

    public HistoryUserBean() {
    }

    public HistoryUserBean(String userID) {
        this.userID = userID;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HistoryUserBean && userID != null && userID.equals(((HistoryUserBean) o).userID);
    }

    @Override
    public int hashCode() {
        return userID == null ? 0 : userID.hashCode();
    }
}
