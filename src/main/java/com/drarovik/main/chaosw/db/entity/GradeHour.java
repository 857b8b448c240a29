/*
 * Holds one row of the GRADE_HOUR table: a lesson's numeric ids, its name, a text length, teacher,
 * section, url, a numeric length and finish value, and a download status string. GradeHourDao
 * builds it from a cursor through the twelve-argument constructor, and refills a reused instance
 * through the setters. It reads every stored field back through the getters when binding insert
 * and update statements. The id field is the row key and stays null until an insert sets it. The
 * isCheck flag is transient and has no column, so it is neither stored in the table nor written by
 * Java serialization.
 */
package com.drarovik.main.chaosw.db.entity;

import java.io.Serializable;

/**
 * greenDAO entity of table GRADE_HOUR; its DAO is GradeHourDao.
 */
public class GradeHour implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Row key in column _id; null means not yet inserted, and GradeHourDao.updateKeyAfterInsert
     * fills it from the new row id.
     */
    private Long id;
    /**
     * Kept in its own column GRADE_HOUR_ID, apart from the row key id.
     */
    private Long gradeHourID;
    private Long userID;
    private Long gradeID;
    private String gradeHourName;
    private String gradeHourlenght;
    private String gradeHourTeacher;
    private String sectionName;
    private String url;
    private Long lenght;
    private Long finish;
    private String downloadStatus;
    /**
     * Has no constructor argument and no column, so an entity freshly read from the table starts
     * out false.
     */
    private transient boolean isCheck;

    public GradeHour() {
    }

    /**
     * Arguments come in column order, which GradeHourDao.readEntity relies on when it passes
     * cursor offsets 0 through 11; reordering them means reordering that call.
     */
    public GradeHour(Long id, Long gradeHourID, Long userID, Long gradeID, String gradeHourName, String gradeHourlenght, String gradeHourTeacher, String sectionName, String url, Long lenght, Long finish, String downloadStatus) {
        this.id = id;
        this.gradeHourID = gradeHourID;
        this.userID = userID;
        this.gradeID = gradeID;
        this.gradeHourName = gradeHourName;
        this.gradeHourlenght = gradeHourlenght;
        this.gradeHourTeacher = gradeHourTeacher;
        this.sectionName = sectionName;
        this.url = url;
        this.lenght = lenght;
        this.finish = finish;
        this.downloadStatus = downloadStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGradeHourID() {
        return gradeHourID;
    }

    public void setGradeHourID(Long gradeHourID) {
        this.gradeHourID = gradeHourID;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public Long getGradeID() {
        return gradeID;
    }

    public void setGradeID(Long gradeID) {
        this.gradeID = gradeID;
    }

    public String getGradeHourName() {
        return gradeHourName;
    }

    public void setGradeHourName(String gradeHourName) {
        this.gradeHourName = gradeHourName;
    }

    public String getGradeHourlenght() {
        return gradeHourlenght;
    }

    public void setGradeHourlenght(String gradeHourlenght) {
        this.gradeHourlenght = gradeHourlenght;
    }

    public String getGradeHourTeacher() {
        return gradeHourTeacher;
    }

    public void setGradeHourTeacher(String gradeHourTeacher) {
        this.gradeHourTeacher = gradeHourTeacher;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getLenght() {
        return lenght;
    }

    public void setLenght(Long lenght) {
        this.lenght = lenght;
    }

    public Long getFinish() {
        return finish;
    }

    public void setFinish(Long finish) {
        this.finish = finish;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public boolean getisCheck() {
        return isCheck;
    }

    public void setisCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
