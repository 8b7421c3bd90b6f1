/*
 * Fragment visibility hooks for both the platform Fragment and the androidx Fragment. The show
 * variants act when hidden is false and the hide variants when it is true. Each one may open the
 * name editor if the fragment is attached to an activity, then reports a page view under the
 * fragment's full class name.
 */
package tracking;

import android.app.Fragment;

public class FragmentTracker {
    public static void onFragmentShow(Fragment fragment, boolean hidden) {
        if (!hidden){
            // A detached fragment has no activity, so only the editor step is skipped.
            if(fragment.getActivity()!=null) {
                BuryPointHelper.showEditDialog(fragment.getActivity(),fragment.getClass().getName(), null);
            }
            // Reported even when the fragment has no activity.
            BuryPointHelper.reportPageView(fragment.getClass().getName());
        }
    }

    /**
     * Same as onFragmentShow, for androidx fragments.
     */
    public static void onFragmentShow2(androidx.fragment.app.Fragment fragment, boolean hidden) {
        if (!hidden){
            if(fragment.getActivity()!=null) {
                BuryPointHelper.showEditDialog(fragment.getActivity(),fragment.getClass().getName(), null);
            }
            BuryPointHelper.reportPageView(fragment.getClass().getName());
        }
    }
    public static void onFragmentHide(Fragment fragment, boolean hidden) {
        // Acts only when the fragment becomes hidden, yet it still reports a page view for it.
        if (hidden){
            if(fragment.getActivity()!=null) {
                BuryPointHelper.showEditDialog(fragment.getActivity(),fragment.getClass().getName(), null);
            }
            BuryPointHelper.reportPageView(fragment.getClass().getName());
        }
    }

    /**
     * Same as onFragmentHide, for androidx fragments.
     */
    public static void onFragmentHide2(androidx.fragment.app.Fragment fragment, boolean hidden) {
        if (hidden){
            if(fragment.getActivity()!=null) {
                BuryPointHelper.showEditDialog(fragment.getActivity(),fragment.getClass().getName(), null);
            }
            BuryPointHelper.reportPageView(fragment.getClass().getName());
        }
    }
}
