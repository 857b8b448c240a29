/*
 * Parcelable record of lesson progress: the last lesson number, learn time and lesson name, plus
 * type, rate, class id, product name and image. It also carries a payment address and two local
 * flags, isOffline and isCheck. Objects are filled through setters or rebuilt from a Parcel, and
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.drarovik.main.chaosw.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 听课记录
 */

public class ClassRecord implements Parcelable {

    private boolean isOffline = false;//是否是下载的
    private String payAddress = "";
    /**
     * isCheck is public as well as having a getter and setter; all three touch the same value, and
     * it is parcelled like the other fields.
     */
    public boolean isCheck = false;

    /**
     * The int fields start at 0 and the String fields at an empty string, but a setter or the
     * Parcel constructor can still store null, because writeString(null) reads back as null.
     */
    private int last_learn_lesson;

    private int last_learn_time;
    private String last_lesson_name = "";
    private String type = "";
    private String rate = "";
    private int class_id = 0;
    private String product_name = "";
    private String product_img = "";

    public ClassRecord() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field on
     * one side only shifts every later read onto the wrong value. Booleans travel as one byte,
     * where any nonzero byte means true.
     */
    protected ClassRecord(Parcel in) {
        isOffline = in.readByte() != 0;
        payAddress = in.readString();
        isCheck = in.readByte() != 0;
        last_learn_lesson = in.readInt();
        last_learn_time = in.readInt();
        last_lesson_name = in.readString();
        type = in.readString();
        rate = in.readString();
        class_id = in.readInt();
        product_name = in.readString();
        product_img = in.readString();
    }

    /**
     * Android needs this CREATOR to rebuild instances from a Parcel; newArray gives a typed array
     * whose slots are all null.
     */
    public static final Creator<ClassRecord> CREATOR = new Creator<ClassRecord>() {
        @Override
        public ClassRecord createFromParcel(Parcel in) {
            return new ClassRecord(in);
        }

        @Override
        public ClassRecord[] newArray(int size) {
            return new ClassRecord[size];
        }
    };

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public String getPayAddress() {
        return payAddress;
    }

    public void setPayAddress(String payAddress) {
        this.payAddress = payAddress;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getLast_learn_lesson() {
        return last_learn_lesson;
    }

    public void setLast_learn_lesson(int last_learn_lesson) {
        this.last_learn_lesson = last_learn_lesson;
    }

    public int getLast_learn_time() {
        return last_learn_time;
    }

    public void setLast_learn_time(int last_learn_time) {
        this.last_learn_time = last_learn_time;
    }

    public String getLast_lesson_name() {
        return last_lesson_name;
    }

    public void setLast_lesson_name(String last_lesson_name) {
        this.last_lesson_name = last_lesson_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is isOffline, payAddress, isCheck, then the remaining fields as declared;
        // the Parcel constructor depends on this exact sequence.
        dest.writeByte((byte) (isOffline ? 1 : 0));
        dest.writeString(payAddress);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeInt(last_learn_lesson);
        dest.writeInt(last_learn_time);
        dest.writeString(last_lesson_name);
        dest.writeString(type);
        dest.writeString(rate);
        dest.writeInt(class_id);
        dest.writeString(product_name);
        dest.writeString(product_img);
    }
}
