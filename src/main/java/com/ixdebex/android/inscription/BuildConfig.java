package com.ixdebex.android.inscription;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixdebex.android.inscription";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 100038;
  public static final String VERSION_NAME = "1.0.0038";
}
