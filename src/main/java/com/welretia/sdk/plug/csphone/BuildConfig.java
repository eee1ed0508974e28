package com.welretia.sdk.plug.csphone;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.welretia.sdk.plug.csphone";
  public static final String BUILD_TYPE = "debug";
}
