/*
 * Page-view hooks for both platform and androidx fragments, one pair each. A fragment counts as
 * shown when setUserVisibleHint gets true or onHiddenChanged gets false. Then the alias editor is
 * offered if the fragment is attached, and a page view is sent under its class name.
 */
package com.obtenia.burypointlib;

import android.app.Fragment;

public class FragmentHelper {
    public static void setUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (fragment.getActivity() != null) {
                BuryPointHelper.showEditDialog(fragment.getActivity(), fragment.getClass().getName(), null);
            }
            // Sent even when getActivity() is null, because the page view needs only the class
            // name.
            BuryPointHelper.sendPVEvent(fragment.getClass().getName());
        }
    }

    public static void onHiddenChanged(Fragment fragment, boolean hidden) {
        if (!hidden) {
            if (fragment.getActivity() != null) {
                BuryPointHelper.showEditDialog(fragment.getActivity(), fragment.getClass().getName(), null);
            }
            BuryPointHelper.sendPVEvent(fragment.getClass().getName());
        }
    }

    public static void setUserVisibleHint(androidx.fragment.app.Fragment fragment, boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (fragment.getActivity() != null) {
                BuryPointHelper.showEditDialog(fragment.getActivity(), fragment.getClass().getName(), null);
            }
            BuryPointHelper.sendPVEvent(fragment.getClass().getName());
        }
    }

    public static void onHiddenChanged(androidx.fragment.app.Fragment fragment, boolean hidden) {
        if (!hidden) {
            if (fragment.getActivity() != null) {
                BuryPointHelper.showEditDialog(fragment.getActivity(), fragment.getClass().getName(), null);
            }
            BuryPointHelper.sendPVEvent(fragment.getClass().getName());
        }
    }
}
