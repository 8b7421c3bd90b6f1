/*
 * Listen-mode flag. Its setter turns ring and vibration off when the mode is enabled and back on
 * when it is disabled.
 */
package app.listen

import app.notify.NotificationSettings

/**
 * 倾听模式开关：开启时关闭响铃与振动提醒
 */
object ModeSwitch {
    /**
     * Lets Java code reach the object through a static field.
     */
    @JvmField
    val instance = this

    private var mode: Boolean = false

    fun getMode() = mode

    fun isOpen() = mode

    fun setMode(value: Boolean) {
        mode = value
        val setNoDisturb = !value
        NotificationSettings.setRingEnabled(setNoDisturb)
        NotificationSettings.setVibrateEnabled(setNoDisturb)
    }
}
