package com.drarovik.main.chaosw.net;

/**
 * A server answer whose code is not a success, or a success without data (code 101).
 */
public class RestException extends RuntimeException {
    private final int errCode;

    public RestException(int code, String msg) {
        super(msg);
        this.errCode = code;
    }

    public int getErrCode() {
        return errCode;
    }
}
