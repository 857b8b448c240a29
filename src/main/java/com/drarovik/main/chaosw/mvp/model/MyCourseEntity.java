/*
 * A project id with a list of class entries, each holding one TCID. Field names are capitalised
 * and kept as they stand.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.util.List;

public class MyCourseEntity {
    private String JG_ProID;
    /**
     * Getter getClasss returns this list itself.
     */
    private List<ClasssBean> Classs;

    public String getJG_ProID() {
        return JG_ProID;
    }

    public List<ClasssBean> getClasss() {
        return Classs;
    }

    public static class ClasssBean {
        private String TCID;

        public String getTCID() {
            return TCID;
        }
    }
}
