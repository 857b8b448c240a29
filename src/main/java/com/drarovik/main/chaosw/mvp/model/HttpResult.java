/*
 * Generic envelope that Gson fills from a JSON response, holding a numeric code, the text under
 * the JSON key "message" and a typed data payload returned by getResult.
 */
package com.drarovik.main.chaosw.mvp.model;

import com.google.gson.annotations.SerializedName;

public class HttpResult<T> {

    /**
     * 成功
     */
    public static final int RESULTCODE2 = 200;

    public static final int RESULTCODE3 = 300;

    public static final int RESULTCODE4 = 403;
    /**
     * token过期
     */
    public static final int TOKENINVALID = 501;

    public static final int RESULTCODE1 = 1000;
    private int code;
    @SerializedName("message")
    private String msg;
    private T data;

    /**
     * Only code 200 counts as success; 300, 403, 501, 1000 and any other code all give false, so
     * callers that treat them differently must check getCode.
     */
    public boolean isSuccess() {
        return code == RESULTCODE2;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return data;
    }

}
