/*
 * Keeps one process-wide power manager, proximity screen-off wake lock, sensor manager and
 * proximity listener. Call init(context) first. setProximityEnabled(true) then registers the
 * shared listener, which toggles the wake lock through getWakeLock. stopListening unregisters the
 * listener; reset releases the lock and drops the managers so init can rebuild them. Missing
 * services are logged through logError and leave the fields null.
 */
package com.welreno.zj.android.av_manager.utils

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.PowerManager
import android.os.PowerManager.WakeLock
import app.util3.Logger

object SensorUtils {

    private const val TAG = "SensorUtils"

    private var powerManager: PowerManager? = null

    private var wakeLock: WakeLock? = null

    private var sensorManager: SensorManager? = null

    /**
     * Non-null once registration is attempted; it stops setProximityEnabled from registering twice
     * until stopListening clears it.
     */
    private var proximityListener: SensorEventListener? = null

    /**
     * Built once on first access; the same instance is re-registered after stopListening.
     */
    val defaultListener: DefaultListenerProvider.ProximityListener by lazy(DefaultListenerProvider)

    @SuppressLint("InvalidWakeLockTag")
    fun init(context: Context){
        if (powerManager == null){
            powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
                ?: logError<PowerManager>("mLocalPowerManager is null")
        }
        if (wakeLock == null){
            wakeLock = powerManager?.newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                "examplecorp")
                    ?: logError<WakeLock>("mLocalPowerManager is null")
        }
        if (sensorManager == null){
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        }
    }

    /**
     * False only logs and returns; it doesn't unregister, which is stopListening's job.
     */
    fun setProximityEnabled(check: Boolean) {
        when{
            !check -> {
                Logger.d("SensorUtils", "check is false")
                return
            }
        }
        // Registers the proximity listener only once
        if (proximityListener == null) {
            // If sensorManager is null, the error is logged, but the field is still assigned, so
            // later calls skip registration.
            proximityListener = defaultListener.apply {
                sensorManager?.run {
                    registerListener(this@apply, getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
                } ?:logError<Any>("sensorManager is null")
            }
        }
    }

    /**
     * Releases a held lock before dropping it; the listener stays registered.
     */
    fun reset(){
        wakeLock?.apply {
            if (isHeld)
                release()
        }
        powerManager = null
        wakeLock = null
        sensorManager = null
    }

    fun stopListening() {
        sensorManager?.unregisterListener(proximityListener)
        proximityListener = null
    }

    /**
     * Read by the listener on every proximity event; it is null before init or after reset, and
     * events then do nothing.
     */
    fun getWakeLock(): WakeLock? {
        return wakeLock
    }

    /**
     * Returns null typed as T, so it fits on the right of ?: for any field type.
     */
    fun <T> logError(s: String): T?{
        Logger.d(TAG,s)
        return null
    }
}
