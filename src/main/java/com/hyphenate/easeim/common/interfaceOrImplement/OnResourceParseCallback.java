package com.hyphenate.easeim.common.interfaceOrImplement;

/**
 * What BaseInitActivity.parseResource does with a Resource; hideErrorMsg keeps the error from
 * being shown to the user.
 */
public abstract class OnResourceParseCallback<T> {

    public final boolean hideErrorMsg;

    public OnResourceParseCallback(boolean hideErrorMsg) {
        this.hideErrorMsg = hideErrorMsg;
    }

    public abstract void onSuccess(T data);

    public void onError(int code, String message) {
    }
}
