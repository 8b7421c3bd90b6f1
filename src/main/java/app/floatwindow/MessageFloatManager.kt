package app.floatwindow

import android.app.Activity
import app.event4.LevelEvent
import app.util3.Logger

/** Keeps the unread level that the global message float shows as its badge. */
object MessageFloatManager {
    var badgeCount = 0
        private set

    fun setBadgeCount(event: LevelEvent) {
        badgeCount = event.level
    }

    /** No message float view is part of the app, so the badge is only logged. */
    fun updateBadgeVisibility(activity: Activity) {
        if (badgeCount > 0) Logger.debug("MessageFloat", activity.javaClass.simpleName + " badge " + badgeCount)
    }
}
