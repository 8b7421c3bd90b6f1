/*
 * Keeps one process-wide ActivityBinder in the companion. getOrCreate builds it from the first
 * activity passed and returns that instance on later calls, ignoring their argument.
 */
package app.listen

import android.annotation.SuppressLint
import android.app.Activity

/**
 * 持有 Activity 的单例，首次获取时创建
 */
class ActivityBinder(var activity: Activity?) {

    var state: Int = 0

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: ActivityBinder? = null

        @Synchronized
        fun getOrCreate(activity: Activity): ActivityBinder {
            if (instance == null) {
                instance = ActivityBinder(activity)
                instance?.state = 0
            }
            return instance!!
        }
    }
}
