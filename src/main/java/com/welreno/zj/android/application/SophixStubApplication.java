package com.welreno.zj.android.application;

/**
 * The hot-fix entry of the app. patchApplied is set once a hot-fix patch has been loaded, so the
 * process is restarted when the home screen closes.
 */
public class SophixStubApplication {
    public static boolean patchApplied;
}
