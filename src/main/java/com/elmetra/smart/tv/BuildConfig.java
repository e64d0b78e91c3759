package com.elmetra.smart.tv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.elmetra.launcher.vstoresubclient.tecon";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pub6channel";
  public static final int VERSION_CODE = 1021500;
  public static final String VERSION_NAME = "1.2.15";
}
