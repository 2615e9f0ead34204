package com.zenrato.kantu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.bl.com";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 90221226;
  public static final String VERSION_NAME = "3.8.219";
}
