/*
 * Message tab of the home page: it creates one message fragment on first use and then reuses it,
 * and it supplies the tab's label and icons. Selecting the tab logs a click event and posts a
 * MsgTabSelectEvent on the default EventBus.
 */
package app.homepage2

import android.content.Intent
import analytics.EventTracker
import app.assistant.MsgTabSelectEvent
import com.welreno.zj.android.R
import com.welreno.zj.android.fragment.message.FragmentMessageNew
import com.welreno.zj.android.homepage.HomeTab
import com.welreno.zj.android.homepage.tab.TabEntity
import de.greenrobot.event.EventBus

class MessageHomeTab : HomeTab {

    var messageFragment: FragmentMessageNew? = null

    var timestamp: Long = 0

    override fun getFragment(): FragmentMessageNew {
        // Later calls return the same fragment instead of creating another one.
        if (messageFragment == null) messageFragment = FragmentMessageNew()
        return messageFragment!!
    }

    override fun getTabItem(): TabEntity {
        return TabEntity("消息", R.drawable.homepage_tab_item_message_n, R.drawable.homepage_tab_item_message_s)
    }

    override fun onTabReselected() = super.onTabReselected()

    override fun onTabSelected() {
        EventTracker.trackEvent(
            "page_tp_click", hashMapOf(
            "part" to "msg_page",
            "position" to "foot_column",
            "element" to "page_tp",
            "content" to getTabItem().label
        ))
        EventBus.getDefault().post(MsgTabSelectEvent())
    }

    override fun onActivityResult(requestCode: Int, intent: Intent) = super.onActivityResult(requestCode, intent)
    override fun onTabUnselected() = Unit
}
