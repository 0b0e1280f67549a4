package com.image.ai.vivo.bwclassify;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.image.ai.vivo.bwclassify";
  public static final String BUILD_TYPE = "debug";
}
