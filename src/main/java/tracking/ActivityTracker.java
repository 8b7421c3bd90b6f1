/*
 * Activity page hooks: showing a page may open the tracking name editor for the activity's class
 * name, and hiding it reports a page view under that name.
 */
package tracking;

import android.app.Activity;

public class ActivityTracker {
    public static void onPageShow(Activity activity){
        if(activity!=null){
            BuryPointHelper.showEditDialog(activity,activity.getClass().getName(),null);
        }
    }
    /**
     * Intentionally empty; stop events are not reported.
     */
    public static void onPageStop(Activity activity){
    }
    public static void onPageHide(Activity activity){
        BuryPointHelper.reportPageView(activity.getClass().getName());
    }
}
