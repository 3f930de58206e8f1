/*
 * Stand-in for the Hyphenate chat SDK's EMCallBack (io.hyphenate:hyphenate-chat, native code and a
 * remote server): the result callback of an asynchronous call such as EMClient.login.
 */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
