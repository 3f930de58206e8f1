package com.kh.duns;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.kh.duns";
    public static final String BUILD_TYPE = "release";
    /**
     * DEBUG is a compile-time constant, so if (DEBUG) blocks can be removed when compiling.
     */
    public static final boolean DEBUG = false;
}
