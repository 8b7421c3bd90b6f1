package com.welreno.zj.android.utils.renrotec

import android.app.Activity
import com.lzf.easyfloat.EasyFloat

/** The app-wide float that shows the unread message count, under its own tag. */
object UnreadMessageNumUtils {
    private const val TAG = "UnreadMessageNum"

    /** Hides the float (when the app goes to the background); nothing happens if it is not shown. */
    fun hideAppFloat(activity: Activity) {
        EasyFloat.hideAppFloat(activity, TAG)
    }
}
