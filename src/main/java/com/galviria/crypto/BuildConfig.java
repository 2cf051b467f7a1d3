package com.galviria.crypto;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.mixs.market";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10100000;
  public static final String VERSION_NAME = "1.1.0";
  public static final boolean DEV_ENVIRONMENT = false;
  public static final boolean LOGS = false;
}
