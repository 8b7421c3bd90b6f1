package format

/**
 * 时长格式化
 */
object TimeFormatUtils {
    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour up; e.g. 125 gives "02:05".
     */
    @JvmStatic
    fun formatSeconds(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return if (hours > 0) String.format("%02d:%02d:%02d", hours, minutes, secs) else String.format("%02d:%02d", minutes, secs)
    }
}
