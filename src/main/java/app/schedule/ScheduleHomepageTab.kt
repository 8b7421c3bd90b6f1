/*
 * Provides the schedule tab on the home page: its label, two icons and a new CalendarFragment on
 * each getFragment call. Selecting the tab reports a click event with the tab label as content.
 * Leaving or reselecting the tab posts a CalendarStateEvent on the default EventBus with opposite
 * flag pairs, so subscribers can tell the two cases apart.
 */
package app.schedule

import android.content.Intent
import androidx.fragment.app.Fragment
import analytics.EventTracker
import com.welreno.zj.android.R
import com.welreno.zj.android.calendar.CalendarFragment
import com.welreno.zj.android.calendar.CalendarStateEvent
import com.welreno.zj.android.homepage.HomeTab
import com.welreno.zj.android.homepage.tab.TabEntity
import de.greenrobot.event.EventBus

/**
 * 日程（排班）首页 tab。
 */
class ScheduleHomepageTab : HomeTab {
    /**
     * getTabItem builds a fresh TabEntity on every call, so the label is read from it each time.
     */
    override fun onTabSelected() {
        EventTracker.trackEvent(
            "page_tp_click", hashMapOf(
                "part" to "schedule_page",
                "position" to "foot_column",
                "element" to "page_tp",
                "content" to getTabItem().label
            )
        )
    }

    override fun onTabUnselected() {
        EventBus.getDefault().post(CalendarStateEvent(false, true))
    }

    override fun onTabReselected() {
        EventBus.getDefault().post(CalendarStateEvent(true, false))
    }

    override fun onActivityResult(requestCode: Int, returnString: Intent) {
        super.onActivityResult(requestCode, returnString)
    }

    override fun getFragment(): Fragment = CalendarFragment()

    override fun getTabItem(): TabEntity = TabEntity(
        "日程",
        R.drawable.homepage_tab_item_schedule_n,
        R.drawable.homepage_tab_item_schedule_s
    )
}
