package com.welreno.zj.android.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

/**
 * 通过IMEI获取设备标识的工具类
 */

object DeviceUtils {

    /**
     * 需要权限：READ_PHONE_STATE
     * @param context
     * @return 设备IMEI，获取失败时返回空字符串
     */
    @SuppressLint("MissingPermission")
    fun getuuid(context: Context): String {
        try {
            //实例化TelephoneyManager对象
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            //获取IMEI号
            return telephonyManager.deviceId
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    fun getModle():String{
        return Build.MODEL
    }

    fun getBrand():String{
        return Build.MANUFACTURER
    }

    fun getOsVersion():String{
        return Build.VERSION.RELEASE// 版本号
    }
}
