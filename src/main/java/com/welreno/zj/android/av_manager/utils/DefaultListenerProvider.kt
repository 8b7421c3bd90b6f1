/*
 * Creates the proximity listener that SensorUtils registers. The object is itself a no-argument
 * function, so it can serve as a lazy initializer. The listener acquires the wake lock from
 * SensorUtils when the proximity reading is 0 and releases it for any other reading.
 */
package com.welreno.zj.android.av_manager.utils

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/**
 * Being a () -> ProximityListener lets SensorUtils write by lazy(DefaultListenerProvider); each
 * invoke builds a new listener.
 */
object DefaultListenerProvider :(() -> DefaultListenerProvider.ProximityListener) {

    override fun invoke(): ProximityListener {
        return ProximityListener()
    }

    class ProximityListener : SensorEventListener{


        override fun onSensorChanged(event: SensorEvent?) {
            val value = event?.values

            when(event?.sensor?.type){

                Sensor.TYPE_PROXIMITY -> {
                    // A reading of exactly 0f (e.g. 0.0, object near) acquires the lock; a reading
                    // such as 5.0 releases it.
                    when((value?.get(0) ?: 0) == 0f){

                        // The isHeld checks avoid acquiring twice or releasing a lock that isn't
                        // held.
                        true -> SensorUtils.getWakeLock()?.run{
                            if (!isHeld) SensorUtils.getWakeLock()?.acquire()
                        }

                        else -> SensorUtils.getWakeLock()?.run {
                            if (isHeld) SensorUtils.getWakeLock()?.release()
                        }

                    }
                }
            }
        }

        /**
         * Accuracy changes don't affect the wake lock.
         */
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }
}
