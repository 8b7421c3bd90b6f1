/*
 * Supplies the home screen's study tab: a new StudyTabFragment as its content, a TabEntity with a
 * label plus normal and selected icons, and an analytics click event when the tab is selected. The
 * unselect, reselect and activity-result hooks just pass through to the HomeTab defaults.
 */
package app.homepage

import android.content.Intent
import androidx.fragment.app.Fragment
import analytics.EventTracker
import com.welreno.zj.android.R
import com.welreno.zj.android.homepage.HomeTab
import com.welreno.zj.android.homepage.fragment.study.StudyTabFragment
import com.welreno.zj.android.homepage.tab.TabEntity

/**
 * Home tab that shows StudyTabFragment and tracks a click event when selected.
 */
class StudyTabPage : HomeTab {
    override fun getFragment(): Fragment {
        // Each call builds a new fragment instance rather than returning a shared one.
        return StudyTabFragment()
    }

    override fun getTabItem(): TabEntity {
        return TabEntity(
                "学习",
                R.drawable.homepage_tab_item_college_n,
                R.drawable.homepage_tab_item_college_s
        )
    }


    /**
     * 点击 —— 学习
     */
    override fun onTabSelected() {
        EventTracker.trackEvent("page_tp_click", hashMapOf<String, Any>().apply {
            put("part", "study_page")
            put("position", "foot_column")
            put("element", "page_tp")
            // The label comes from a freshly built TabEntity, so the tracked content matches the
            // text shown on the tab.
            put("content", getTabItem().label)
        })
    }

    override fun onActivityResult(requestCode: Int, data: Intent) {
        super.onActivityResult(requestCode, data)
    }

    override fun onTabUnselected() {
        super.onTabUnselected()
    }

    override fun onTabReselected() {
        super.onTabReselected()
    }
}
