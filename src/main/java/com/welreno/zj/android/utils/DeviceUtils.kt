/*
 * Reads device identity data: the telephony device ID, plus model, manufacturer and OS release
 * from Build. getHtmlWithImage builds a Spanned that puts a drawable resource ahead of HTML text.
 * It passes the resource id as the img source and turns it back into a drawable in the image
 * getter, sized to its intrinsic bounds.
 */
package com.welreno.zj.android.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.core.content.ContextCompat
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
        // Any exception, such as a SecurityException when READ_PHONE_STATE is not granted, is
        // printed and falls through to the empty string.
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
        // Returns the manufacturer field, not Build.BRAND.
        return Build.MANUFACTURER
    }

    fun getOsVersion():String{
        return Build.VERSION.RELEASE// 版本号
    }

    /** The html text led by the drawable resId, e.g. a pinned post's title after its pin icon. */
    @JvmStatic
    fun getHtmlWithImage(context: Context, resId: Int, html: String?): Spanned =
        Html.fromHtml("<img src='$resId'/> ${html ?: ""}", Html.FROM_HTML_MODE_LEGACY, { source ->
            ContextCompat.getDrawable(context, source.toInt())?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
        }, null)
}
