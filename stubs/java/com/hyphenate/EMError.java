/*
 * Stand-in for the Hyphenate chat SDK's EMError: the error codes the app and the stand-in client
 * use.
 */
package com.hyphenate;

public class EMError {

    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_ALREADY_EXIST = 203;
    public static final int USER_NOT_FOUND = 204;
    public static final int USER_ALREADY_LOGIN = 200;
}
