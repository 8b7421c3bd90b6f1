/*
 * Home-screen workbench tab that hands out a Flutter fragment and its label and icons, and reacts
 * to selection. Selecting or reselecting the tab posts SwitchEvent(true) on the default EventBus.
 * Selecting also logs a click event. Unselection and activity results are passed straight to
 * HomeTab.
 */
package app.homepage.workbench

import android.content.Intent

import androidx.fragment.app.Fragment

import com.welreno.zj.android.R
import com.welreno.zj.android.flutter.fragment.WorkbenchFlutterFragment
import com.welreno.zj.android.homepage.HomeTab
import com.welreno.zj.android.homepage.tab.TabEntity

import analytics.EventTracker

import app.event4.SwitchEvent

import de.greenrobot.event.EventBus

/*
 * * * @description: 工作台(Flutter工作台)
 */

class WorkbenchTab : HomeTab {

    override fun onActivityResult(requestCode: Int, data: Intent) {
        super.onActivityResult(requestCode, data)
    }

    /**
     * A new fragment is returned on every call, so any reuse has to be handled by the caller.
     */
    override fun getFragment(): Fragment {
        return WorkbenchFlutterFragment()
    }

    override fun onTabUnselected() {
        super.onTabUnselected()
    }

    override fun onTabReselected() {
        EventBus.getDefault().post(SwitchEvent(true))
    }

    override fun onTabSelected() {
        EventBus.getDefault().post(SwitchEvent(true))

        // The "content" value comes from getTabItem(), so the logged text is the tab label "工作台".
        EventTracker.trackEvent("page_tp_click", hashMapOf(
                "part" to "doctor_work_bench",
                "position" to "foot_column",
                "element" to "page_tp",
                "content" to getTabItem().label))
    }

    override fun getTabItem(): TabEntity {
        return TabEntity("工作台", R.drawable.homepage_tab_item_workbench_n, R.drawable.homepage_tab_item_workbench_s)
    }

}
