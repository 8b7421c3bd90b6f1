/*
 * Contract for one bottom tab: it supplies its tab entry and fragment, and may react to selection
 * changes and results.
 */
package com.welreno.zj.android.homepage

import android.content.Intent
import androidx.fragment.app.Fragment
import com.welreno.zj.android.homepage.tab.TabEntity

interface HomeTab {
    fun getTabItem(): TabEntity

    fun getFragment(): Fragment

    fun onTabSelected() {}

    fun onTabUnselected() {}

    fun onTabReselected() {}

    fun onActivityResult(requestCode: Int, data: Intent) {}
}
