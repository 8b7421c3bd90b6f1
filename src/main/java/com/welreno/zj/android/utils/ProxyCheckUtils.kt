/*
 * Reports whether an HTTP proxy appears configured by checking for a non-empty host and a port
 * other than -1.
 */
package com.welreno.zj.android.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Proxy
import android.os.Build
import android.text.TextUtils

object ProxyCheckUtils {

    @SuppressLint("ObsoleteSdkInt")
    fun isWifiProxy(context: Context) : Boolean{
        var proxyAddress : String?
        var proxyPort : Int?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            proxyAddress = System.getProperty("http.proxyHost")
            val portStr = System.getProperty("http.proxyPort")
            proxyAddress = proxyAddress ?: ""
            // A missing port becomes -1. A non-numeric value makes parseInt throw
            // NumberFormatException.
            proxyPort = java.lang.Integer.parseInt(portStr ?: "-1")
        } else {
            proxyAddress = Proxy.getHost(context)
            proxyPort = Proxy.getPort(context)
        }
        return !TextUtils.isEmpty(proxyAddress) && proxyPort!=-1
    }
}
