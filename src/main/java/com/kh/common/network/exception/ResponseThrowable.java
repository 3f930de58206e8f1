/*
 * Checked exception that wraps a cause with an integer code; ownMessage starts null.
 */
package com.kh.common.network.exception;

public class ResponseThrowable extends Exception {
    public int code;
    public String ownMessage;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

}
