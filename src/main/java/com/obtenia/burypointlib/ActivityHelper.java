/*
 * Lifecycle hooks: onCreate may open the alias editor for the activity's class name, and onResume
 * reports a page view under that name.
 */
package com.obtenia.burypointlib;

import android.app.Activity;

public class ActivityHelper {

    public static void onCreate(Activity activity) {
        if (activity != null) {
            BuryPointHelper.showEditDialog(activity, activity.getClass().getName(), null);
        }
    }

    public static void onResume(Activity activity) {
        BuryPointHelper.sendPVEvent(activity.getClass().getName());
    }

    public static void onPause(Activity activity) {

    }
}
