/*
 * Gives PendingIntent flags that update an existing intent's extras and mark it immutable.
 */
package app.util3

import android.app.PendingIntent

object PendingFlags {
    /**
     *  全量flag
     */
    @JvmStatic
    fun getDefaultFlags(): Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

}
