/*
 * Thin wrappers that register and unregister a subscriber on the default greenrobot EventBus; each
 * register needs a matching unregister.
 */
package com.welreno.zj.android.utils

import de.greenrobot.event.EventBus

class EventBusHelper {
    companion object EventBusRegistry {
        fun registerSubscriber(subscriber: Any) {
            EventBus.getDefault().register(subscriber)
        }

        fun unregisterSubscriber(subscriber: Any) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

}
