/*
 * Holds one stored offline course: row id, course id, owning user id, title and picture bytes. It
 * also has a check flag for the UI that GradeDao does not store.
 */
package com.drarovik.main.chaosw.db.entity;

/**
 * greenDAO entity of table GRADE; its DAO is GradeDao.
 */
public class Grade {
    /**
     * Row key, null until inserted; GradeDao fills it from the new row id.
     */
    private Long id;
    /**
     * Separate from id; hasGrade finds rows by this value together with the user id.
     */
    private Long gradeID;
    private Long userID;
    private String gradeTitle;
    /**
     * Raw image bytes, stored as a BLOB.
     */
    private byte[] picture;
    /**
     * Not in the constructor or in GradeDao's columns, so it is false on every entity that
     * readEntity builds.
     */
    private transient boolean isCheck;

    public Grade() {
    }

    /**
     * The argument order matches the order in which GradeDao reads the columns: id, course id,
     * user id, title, picture.
     */
    public Grade(Long id, Long gradeID, Long userID, String gradeTitle, byte[] picture) {
        this.id = id;
        this.gradeID = gradeID;
        this.userID = userID;
        this.gradeTitle = gradeTitle;
        this.picture = picture;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGradeID() {
        return gradeID;
    }

    public void setGradeID(Long gradeID) {
        this.gradeID = gradeID;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public String getGradeTitle() {
        return gradeTitle;
    }

    public void setGradeTitle(String gradeTitle) {
        this.gradeTitle = gradeTitle;
    }

    public byte[] getPicture() {
        return picture;
    }

    public void setPicture(byte[] picture) {
        this.picture = picture;
    }

    public boolean getisCheck() {
        return isCheck;
    }

    public void setisCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
