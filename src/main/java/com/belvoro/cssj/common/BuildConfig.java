package com.belvoro.cssj.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.belvoro.cssj.common";
  public static final String LIBRARY_PACKAGE_NAME = "com.belvoro.cssj.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 225;
  public static final String VERSION_NAME = "2.2.5";
  // Fields from build type: release
  public static final String releaseUrl = "http://www.app-host.example:8080/cssj-module-bankroll-manages-mobile/";
  public static final String releaseYHTUrl = "http://192.168.1.171:8080/cssj-module-logistics-web/yht_sign/index.html";
}
