package app.config2

/**
 * What the user last opened from outside the app: the extras of a clicked push (cleared once
 * MainActivity has handled them), the last click recorded, and when the IM custom-notification
 * observer was last (un)registered.
 */
object ClickEventTracker {
    @JvmStatic
    var currentEvent: String? = null

    @JvmStatic
    var lastClickType: Int = 0
        private set

    private var customSystemNotificationTime: Long = 0L

    @JvmStatic
    fun setCustomSystemNotificationTime(time: Long) {
        customSystemNotificationTime = time
    }

    @JvmStatic
    fun getCustomSystemNotificationTime(): Long = customSystemNotificationTime

    /** Records a clicked push's extras as the current event. */
    @JvmStatic
    fun trackEvent(extra: String?) {
        currentEvent = extra
    }

    @JvmStatic
    fun trackClick(type: Int) {
        lastClickType = type
    }
}
