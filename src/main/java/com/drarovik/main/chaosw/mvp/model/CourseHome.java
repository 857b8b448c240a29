/*
 * Holds a home payload decoded with Gson: banner items, package courses, subjects and a paged
 * class list. Only getters exist, so Gson fills the fields by reflection.
 */
package com.drarovik.main.chaosw.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseHome {
    private List<BannerBean> banner;
    /**
     * package is a Java keyword, so the field is named packageX and SerializedName maps the JSON
     * key "package" onto it; without it, Gson would look for a key named packageX.
     */
    @SerializedName("package")
    private List<PackageCoursBean> packageX;
    private List<SubjectBean> subject;
    /**
     * class is likewise a keyword, so SerializedName maps the JSON key "class" onto classX.
     */
    @SerializedName("class")
    private ClassBean classX;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<PackageCoursBean> getPackageX() {
        return packageX;
    }

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public ClassBean getClassX() {
        return classX;
    }

    public static class SubjectBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A page of class entries: list holds the items and page_total is an int that stays 0 when
     * absent.
     */
    public static class ClassBean {
        private List<ListBean> list;
        private int page_total;

        public List<ListBean> getList() {
            return list;
        }

        public int getPage_total() {
            return page_total;
        }

        /**
         * ListBean adds nothing to PackageCoursBean; it only gives the class list its own element
         * type.
         */
        public static class ListBean extends PackageCoursBean {
        }
    }
}
