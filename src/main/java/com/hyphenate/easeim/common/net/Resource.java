package com.hyphenate.easeim.common.net;

/**
 * A result handed from a view model to a screen: data on success, code and message on error.
 */
public class Resource<T> {

    public enum Status { SUCCESS, ERROR }

    public final Status status;
    public final T data;
    public final int code;
    private final String message;

    private Resource(Status status, T data, int code, String message) {
        this.status = status;
        this.data = data;
        this.code = code;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, 0, null);
    }

    public static <T> Resource<T> error(int code, String message) {
        return new Resource<>(Status.ERROR, null, code, message);
    }

    public String getMessage() {
        return message;
    }
}
