/*
 * Compile-time constants marking this build as a release build with debugging switched off.
 */
package app.config;

public final class NimBaseBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.welreno.nimbase";
    public static final String BUILD_TYPE = "release";
}
