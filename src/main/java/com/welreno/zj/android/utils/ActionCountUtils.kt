/*
 * Builds analytics event records and posts them to the server in the background. trackEvent,
 * trackEventWithUid and trackWithUid split an event name such as 201|101 into a part id and a
 * position and fill in the user id. They then call track, which adds device, screen, app version
 * and network details to an ActionDataBean. upload sends that bean through ApiClient on an I/O
 * thread and logs the response or error on the main thread. Exceptions while building or sending
 * are caught and logged, so callers do not receive them; helpers also read local IP addresses and
 * format a packed int as a dotted address.
 */
package com.welreno.zj.android.utils

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import app.util3.AppContext
import app.util3.Logger
import app.util3.ScreenUtils
import api.ApiClient
import com.obtenia.ydlcommon.data.http.params.ActionDataBean
import net.ApiResponse
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException

/**
 * Description：抽象出一个ActionCountUtils的统计埋点的工具类
 */
class ActionCountUtils {
    companion object {
        const val TAG: String = "ActionCountUtils"

        /**
         * The uid is set only when it is non-null. The time is taken at the moment of the call,
         * and screen size and app version are read from AppContext on every event.
         */
        fun track(uid: String?, partId: String, position: String, url: String, api: String, vararg signs: String) {
            try {
                val builder = ActionDataBean.Builder()
                        .partId(partId)
                        .position(position)
                        .url(url)
                if (uid != null)
                    builder.uid(uid)
                builder.time(System.currentTimeMillis())
                        .appVersion(ScreenUtils.getAppVersionName(AppContext.getContext()))
                        .appId("YOUR_APP_ID")
                        .api(api)
                        .manufacturer(Build.BRAND.trim().uppercase())//手机品牌
                        .model(Build.MODEL)//手机型号
                        .os("Android")
                        .osVersion(Build.VERSION.RELEASE)//系统版本
                        .wifi(if (isWifiConnected()) 0 else 1)//是否是wifi连接
                        .deviceId("")//设备唯一id,没有则传空字符串
                // Signs map by position to sign1 through sign5, and any sign past the fifth is
                // dropped. For example, track(..., "a", "b") sets only sign1 and sign2.
                for (i in signs.indices) when (i) {
                    0 -> builder.sign1(signs[0])
                    1 -> builder.sign2(signs[1])
                    2 -> builder.sign3(signs[2])
                    3 -> builder.sign4(signs[3])
                    4 -> builder.sign5(signs[4])
                }
                builder.screenWidth(ScreenUtils.getScreenWidth(AppContext.getContext()))
                        .screenHeight(ScreenUtils.getScreenHeight(AppContext.getContext()))

                upload(builder.build())
            } catch (e: Exception) {
                // Any exception while reading device data or building the bean is logged under
                // TAG, and the event is then not uploaded.
                Logger.log(TAG, e.toString())
            }
        }

        /**
         * Walks the interfaces in enumeration order and returns the first address that is neither
         * loopback nor link-local, which may be IPv6. A SocketException is printed and ends the
         * search.
         */
        fun getLocalIpAddress(): String {
            try {
                val en = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val intf = en.nextElement()
                    val enumIpAddr = intf.getInetAddresses()
                    while (enumIpAddr.hasMoreElements()) {
                        val inetAddress = enumIpAddr.nextElement()
                        if (!inetAddress.isLoopbackAddress() &&
                                !inetAddress.isLinkLocalAddress()) {
                            return inetAddress.getHostAddress()
                        }
                    }
                }
            } catch (ex: SocketException) {
                ex.printStackTrace()
            }

            return ""
        }

        /**
         * Returns the first non-loopback IPv4 address. The inner break leaves the address loop,
         * and the null check below leaves the interface loop. A SocketException from the
         * enumeration reaches the caller.
         */
        @Throws(SocketException::class)
        fun getIpv4Address(): String {
            var addrInterface: NetworkInterface
            var addr: InetAddress

            // 这里可以获取到所有网络连接（包括所有WiFi，移动网络）的所有IP地址

            var ipAddress: String? = null

            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements()) {
                addrInterface = networkInterfaces.nextElement()

                val addresses = addrInterface.getInetAddresses()
                while (addresses.hasMoreElements()) {
                    addr = addresses.nextElement()
                    if (!addr.isLoopbackAddress()) {
                        if (addr is Inet4Address) {
                            ipAddress = addr.getHostAddress()
                            break
                        }
                    }
                }
                if (ipAddress != null) {
                    break
                }
            }
            return ipAddress ?: "null"
        }


        /**
         * True only when the active network reports TYPE_WIFI; no active network, or any
         * exception, gives false.
         */
        fun isWifiConnected(): Boolean {
            try {
                val connectivityManager = AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true
                }
            } catch (e: Exception) {
            }

            return false
        }

        /**
         * The request runs on Schedulers.io and its result is delivered to onUploadSuccess or
         * onUploadError on the main thread. The returned subscription is not kept.
         */
        fun upload(actionDataBean: ActionDataBean) {
            try {
                ApiClient.actionDataCount2(actionDataBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ onUploadSuccess(it) }, { onUploadError(it) })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onUploadSuccess(response: ApiResponse<String>) {
            Logger.log(TAG, response.data)
        }

        /**
         * 错误日志
         *
         * @param e
         */
        private fun onUploadError(e: Throwable?) {
            Logger.log(TAG, e.toString())
        }

        /**
         * @param uid:    用户id，传""走自动获取逻辑
         * @param eventName:事件名称（包含多级数据分隔使用|，例如:201|101）
         * @param sign1:事件标示
         * @param urlStr:页面url
         * @param apiStr:api
         */
        fun trackWithUid(eventName: String, sign1: Array<String>, urlStr: String = "", apiStr: String = "", uid: String = "") {
            var uid = uid
            // An empty uid, including the default, is replaced by the uid from UserHelper's
            // current user info.
            if (TextUtils.isEmpty(uid)) {
                uid = UserHelper.getInstance().userInfo2.uid
            }

            // A name without | gives null here, which leaves partId and position empty. With
            // 201|101, partId is 201 and position is 101; in 201|101|7 the third part is ignored.
            val logList = if (eventName.contains("|")) {
                eventName.split("|")
            } else null

            var partId = ""
            var position = ""
            if (logList != null && logList.isNotEmpty() && logList!!.size > 1) {
                partId = logList!![0]
                position = logList!![1]
            }
            track(uid, partId, position, urlStr, apiStr, *sign1)
        }

        /**
         * @param eventName:事件名称 例如：我的|首页  分隔符是 |
         * @param sign1:事件标示
         */
        fun trackEvent(eventName: String, vararg sign1: String) {
            // Passes no uid, so trackWithUid looks it up from UserHelper; url and api stay at
            // their defaults.
            trackWithUid(eventName, arrayOf(*sign1))
        }

        /**
         * @param eventName:事件名称 例如：我的|首页  分隔符是 |
         * @param sign1:事件标示
         */
        fun trackEventWithUid(eventName: String, uid: String, vararg sign1: String) {
            trackWithUid(eventName, arrayOf(*sign1), uid = uid)
        }

        /**
         * 只设置sign1的直接埋点方法
         * @param sign1：标示
         * @param api: api的url
         * @param url：页面的url
         */
        fun trackWithSign(uid: String?, partId: String, position: String, url: String, api: String, sign1: String) {
            track(uid, partId, position, url, api, sign1)
        }

        /**
         * @param ipAddress 整数形式的ip
         * @return 带'.'的ip
         */
        fun intToIp(ipAddress: Int): String {
            // Reads the lowest byte first, so 0x0100A8C0 yields 192.168.0.1. Masking each shifted
            // value with 0xFF keeps every part within 0 to 255, even for negative ints.
            return ((ipAddress and 0xFF).toString() + "."
                    + (ipAddress shr 8 and 0xFF) + "."
                    + (ipAddress shr 16 and 0xFF) + "."
                    + (ipAddress shr 24 and 0xFF))
        }
    }
}
