package com.taptap.sdk.relation;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final boolean DEBUG_MODE = java.lang.Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.taptap.sdk.relation";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "4.9.1";
  public static final int VERSION_CODE = 409010000;
}
