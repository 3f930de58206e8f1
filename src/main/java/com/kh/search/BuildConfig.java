package com.kh.search;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.kh.search";
  public static final String BUILD_TYPE = "release";
}
