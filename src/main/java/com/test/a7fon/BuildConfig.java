package com.test.a7fon;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "black.wall7Fon";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 354;
  public static final String VERSION_NAME = "5.7.91";
}
