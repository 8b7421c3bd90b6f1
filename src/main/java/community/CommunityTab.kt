package community

import android.content.Intent
import androidx.fragment.app.Fragment
import analytics.EventTracker
import com.welreno.zj.android.R
import com.welreno.zj.android.fragment.discuss.Fragment_discuss_all
import com.welreno.zj.android.homepage.HomeTab
import com.welreno.zj.android.homepage.tab.TabEntity

/**
 * 社区 tab: the forum, one page per section. Results of the post screens it opens (80 deleted,
 * 81 edited, 82 published) are passed on to its pages so they reload.
 */
class CommunityTab : HomeTab {
    private var fragment: Fragment_discuss_all? = null

    override fun getFragment(): Fragment {
        if (fragment == null) fragment = Fragment_discuss_all()
        return fragment!!
    }

    override fun getTabItem(): TabEntity = TabEntity(
        "社区",
        R.drawable.homepage_tab_item_community_n,
        R.drawable.homepage_tab_item_community_s
    )

    override fun onTabSelected() {
        EventTracker.trackEvent("page_tp_click", hashMapOf(
            "part" to "community_page",
            "position" to "foot_column",
            "element" to "page_tp",
            "content" to getTabItem().label
        ))
    }

    override fun onActivityResult(requestCode: Int, data: Intent) {
        val host = fragment ?: return
        if (!host.isAdded) return
        for (page in host.childFragmentManager.fragments) {
            @Suppress("DEPRECATION")
            page.onActivityResult(0, requestCode, data)
        }
    }
}
