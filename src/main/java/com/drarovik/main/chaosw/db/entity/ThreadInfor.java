/*
 * Holds one row of the THREAD_INFOR table: a long key threadId, user and hour ids, a url, and long
 * start, end and finish values, which ThreadInforDao reads and writes through the constructor,
 * setters and getters.
 */
package com.drarovik.main.chaosw.db.entity;

/**
 * greenDAO entity of table THREAD_INFOR; its DAO is ThreadInforDao.
 */
public class ThreadInfor {
    /**
     * Row key in column THREAD_ID; null before insert, after which
     * ThreadInforDao.updateKeyAfterInsert sets it.
     */
    private Long threadId;
    private Long userID;
    private Long hourID;
    private String url;
    private Long end;
    private Long start;
    private Long finish;

    public ThreadInfor() {
    }

    /**
     * Arguments follow column order, which ThreadInforDao.readEntity passes as cursor offsets 0
     * through 6.
     */
    public ThreadInfor(Long threadId, Long userID, Long hourID, String url, Long end, Long start, Long finish) {
        this.threadId = threadId;
        this.userID = userID;
        this.hourID = hourID;
        this.url = url;
        this.end = end;
        this.start = start;
        this.finish = finish;
    }

    public Long getThreadId() {
        return threadId;
    }

    public void setThreadId(Long threadId) {
        this.threadId = threadId;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public Long getHourID() {
        return hourID;
    }

    public void setHourID(Long hourID) {
        this.hourID = hourID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getEnd() {
        return end;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public Long getStart() {
        return start;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public Long getFinish() {
        return finish;
    }

    public void setFinish(Long finish) {
        this.finish = finish;
    }
}
