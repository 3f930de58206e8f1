package com.kh.common.network;

/**
 * The server's envelope {success, message, code, result, timestamp}, plus the state the app gives
 * it on the way to the screen (dataState, error), which Gson leaves out.
 */
public class BaseResp<T> {
    public boolean success;
    public int code;
    public String message;
    public T result;
    public long timestamp;

    public transient DataState dataState;
    public transient Throwable error;

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
