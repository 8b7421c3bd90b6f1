/*
 * Enlarges a selected tab's custom view to 120% in both directions and returns it to normal size
 * when the tab is deselected; tabs without a custom view, and reselection, are left unchanged.
 */
package com.welreno.zj.android.homepage.fragment.study

import com.google.android.material.tabs.TabLayout

class TabSelectedListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val tab_views = tab.customView
        if (tab_views != null) {
            tab_views.scaleX = 1.2f
            tab_views.scaleY = 1.2f
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val tab_views = tab.customView
        if (tab_views != null) {
            tab_views.scaleX = 1.0f
            tab_views.scaleY = 1.0f
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
