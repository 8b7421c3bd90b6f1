/*
 * Collects device facts: memory sizes, build fields, IMEI and a stable device id, plus a combined
 * RAM and SDK check. Reading the IMEI or the id is refused until the privacy flag in default MMKV
 * is true. getFid caches its result in memory and in MMKV under "fid", so later calls return the
 * same value.
 */
package com.welreno.zj.android.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.tencent.mmkv.MMKV
import com.welreno.zj.android.application.MyApplication
import app.prefs.AppPrefs
import java.util.UUID
import kotlin.math.ceil
import tracking.Md5Helper

object DeviceInfoUtils {
    /**
     * Empty until getFid succeeds after privacy agreement. It is shared by all callers for the
     * life of the process.
     */
    private var cachedFid = ""
    /**
     * 获取手机设备的可用内存大小，单位G
     */
    fun getAvailMemoryGb(context: Context): Double {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val outInfo = ActivityManager.MemoryInfo()
        am.getMemoryInfo(outInfo)
        // Rounds up to whole GB, so 3.2 GB free is reported as 4.0.
        return ceil(outInfo.availMem * 1.0 / 1024 / 1024 / 1024) // 随意取值，非精准值
    }

    /**
     * 获取手机设备的总内存大小，单位G
     */
    fun getTotalMemoryGb(context: Context): Double {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val outInfo = ActivityManager.MemoryInfo()
        am.getMemoryInfo(outInfo)
        return ceil(outInfo.totalMem * 1.0 / 1024 / 1024 / 1024) // 随意取值，非精准值
    }

    @SuppressLint("MissingPermission")
    fun getImei(context: Context): String {
        var deviceId = ""
        // Without privacy agreement, returns an empty string and never touches TelephonyManager.
        if(!isPrivacyAgreed()){
            return deviceId
        }
        // Any exception, such as a SecurityException when the phone permission is missing, leaves
        // the result empty.
        try {
            if(isPrivacyAgreed()){
                deviceId = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
        return deviceId
    }

    /** 手机型号 */
    fun getModel(): String {
        return Build.MODEL
    }

    /** 操作系统版本 */
    fun getOsVersion() : String {
        return Build.VERSION.RELEASE
    }

    /** 手机厂商 */
    fun getManufacturer(): String {
        return Build.MANUFACTURER
    }

    fun getSdkVersion(): String = Build.VERSION.SDK_INT.toString()

    fun getBrand(): String = Build.BRAND

    fun getFid(): String {
        // A cached id is returned even before agreement. With no agreement and no cache, the empty
        // cache is returned.
        if(!TextUtils.isEmpty(cachedFid) || !isPrivacyAgreed()){
            return cachedFid
        }
        cachedFid = MMKV.defaultMMKV().decodeString("fid", "")
        if (!TextUtils.isEmpty(cachedFid)) {
            return cachedFid
        }
        try {
            val android_id = Settings.Secure.getString(
                MyApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID
            )
            // Prefers an MD5 of ANDROID_ID. A random UUID is used only when ANDROID_ID is empty,
            // and it stays stable afterwards only because it is saved below.
            cachedFid = if (!TextUtils.isEmpty(android_id)) {
                Md5Helper.md5(android_id)
            } else {
                UUID.randomUUID().toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Written even when an exception left cachedFid unchanged.
        MMKV.defaultMMKV().putString("fid", cachedFid)
        return cachedFid
    }


    fun isDeviceSupported(context: Context): Boolean {
        // Total RAM, rounded up by getTotalMemoryGb, is compared with AppPrefs.maxRetry, and the
        // SDK level with AppPrefs.refreshDays. Both must pass.
        val isGoodRam = getTotalMemoryGb(context) >= AppPrefs.maxRetry
        val isGoodAndroidVersion = Build.VERSION.SDK_INT >= AppPrefs.refreshDays
        return isGoodRam && isGoodAndroidVersion
    }

    fun isPrivacyAgreed() : Boolean {
        return MMKV.defaultMMKV().decodeBool("privacy_is_agree", false)
    }
}
