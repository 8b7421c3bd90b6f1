/*
 * Compile-time constants: this library's package name, a release build type, and debugging turned
 * off.
 */
package com.obtenia.player.api;

public final class ApiBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.obtenia.player.api";
  public static final String BUILD_TYPE = "release";
}
