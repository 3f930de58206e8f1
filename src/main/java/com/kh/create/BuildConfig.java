package com.kh.create;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.kh.create";
    public static final String BUILD_TYPE = "release";
}
