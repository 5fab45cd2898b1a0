package com.taptap.sdk.components.support;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final boolean DEBUG_MODE = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.taptap.sdk.components.support";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 409010000;

  public static final String VERSION_NAME = "4.9.1";
}
