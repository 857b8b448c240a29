/*
 * One wrong-question record: a name, an error count and an integer type, all read-only.
 */
package com.drarovik.main.chaosw.mvp.model;

public class WrongRecordBean {
    private String name;
    private int error_count;
    private int type;

    public String getName() {
        return name;
    }

    public int getError_count() {
        return error_count;
    }

    public int getType() {
        return type;
    }
}
