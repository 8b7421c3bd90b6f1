/*
 * Constant build settings for this library: debugging off, a release build type, and its package
 * name.
 */
package com.obtenia.player.tencent;

public final class TencentBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.obtenia.player.tencent";
  public static final String BUILD_TYPE = "release";
}
