/*
 * Static wrappers that register and unregister a subscriber on the default EventBus instance.
 */
package com.welreno.zj.android.utils

import de.greenrobot.event.EventBus

class EventBusUtils {
    companion object {
        fun register(subscriber: Any) {
            EventBus.getDefault().register(subscriber)
        }

        fun unregister(subscriber: Any) {
            EventBus.getDefault().unregister(subscriber)
        }
    }
}
