/*
 * Home tab entry for "我的": gives the tab label and icon pair, creates a MineFragment, and logs a
 * click event when the tab is selected.
 */
package com.welreno.zj.android.homepage.fragment.mine

import androidx.fragment.app.Fragment
import analytics.EventTracker
import com.welreno.zj.android.R
import com.welreno.zj.android.homepage.HomeTab
import com.welreno.zj.android.homepage.tab.TabEntity

class MineTabItem : HomeTab {
    override fun getTabItem(): TabEntity = TabEntity("我的", R.drawable.homepage_tab_item_mine_n, R.drawable.homepage_tab_item_mine_s)

    override fun getFragment(): Fragment = MineFragment()

    override fun onTabSelected() {
        // The event content reads the label back through getTabItem, so it always matches the
        // shown tab text.
        EventTracker.trackEvent("page_tp_click", hashMapOf<String, Any>("part" to "my_page", "position" to "foot_column", "element" to "page_tp", "content" to getTabItem().getLabel()))
    }
}
