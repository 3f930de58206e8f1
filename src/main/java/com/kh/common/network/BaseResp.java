package com.kh.common.network;

/**
 * The server's envelope {success, message, code, result, timestamp}, plus the state the app gives
 * it on the way to the screen (dataState, error).
 */
public class BaseResp<T> {
    public boolean success;
    public int code;
    public String message;
    public T result;
    public long timestamp;

    public DataState dataState;
    public Throwable error;

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
