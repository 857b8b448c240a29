/*
 * A package of courses with its name, image, price, teachers, member count and an integer rating.
 */
package com.drarovik.main.chaosw.mvp.model;

public class PackageCoursBean {
    private int id;
    private String name;
    private String img;
    /**
     * Price is text, while member_num and rating_int are ints.
     */
    private String price;
    private String teachers;
    private int member_num;
    private int rating_int;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getTeachers() {
        return teachers;
    }

    public int getMember_num() {
        return member_num;
    }

    public int getRating_int() {
        return rating_int;
    }
}
