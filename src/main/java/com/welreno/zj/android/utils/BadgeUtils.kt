package com.welreno.zj.android.utils

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

object BadgeUtils {
    /**
     * 拦截 Notification
     */
    private fun invokeNotificationHook(o: Any, proxy: Any, method: Method, objects: Array<Any?>): Any? {
        // 拦截 notify 消息,修改角标
        val method_name = method.name
        // Only enqueueNotificationWithTag calls are changed. Here argument 4 is the Notification
        // and argument 2 is the tag.
        if (method_name.contains("enqueueNotificationWithTag") && objects[4] is Notification) {
            val notification = objects[4] as Notification
            if (objects[2] != null) {
                val packageName = objects[2] as String
                // isMiui spawns a getprop process on every matching call.
                if (packageName == "MESSAGE" && isMiui()) {
                    val msgService = NIMClient.getService(MsgService::class.java)
                    notification.number = msgService.totalUnreadCount
                }
            }
        }
        // Every call, changed or not, is forwarded to the real service with the same arguments.
        return method.invoke(o, *objects)
    }

    fun hasBroadcastReceiver(context: Context, intent: Intent): Boolean {
        val pm = context.packageManager
        val receivers: List<ResolveInfo> = pm.queryBroadcastReceivers(intent, 0)
        // True when at least one receiver resolves the intent.
        return if (receivers.size > 0) {
            true
        } else {
            false
        }
    }

    fun getLauncherActivityName(context: Context): String {
        val pm = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN)
        intent.setPackage(context.packageName)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Falls back to flags 0 when no activity matches MATCH_DEFAULT_ONLY. With no launcher
        // activity at all, the !! throws.
        var info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (info == null) {
            info = pm.resolveActivity(intent, 0)
        }
        return info!!.activityInfo.name
    }

    /**
     * 获取Android系统属性
     */
    fun getSystemProperty(propName: String): String? {
        val line: String
        var input: BufferedReader? = null
        try {
            // Reads the property through a child process. Only an IOException yields null.
            val p = Runtime.getRuntime().exec("getprop $propName")
            val isr = InputStreamReader(p.inputStream)
            input = BufferedReader(isr,
                    1024)
            line = input.readLine()
            input.close()
        } catch (ex: IOException) {
            ex.message
            return null
        } finally {
            try {
                input?.close()
            } catch (e: IOException) {
                e.message
            }
        }
        return line
    }

    fun hookNotificationManager(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // getService must run first so that the real service is fetched and captured before
        // sService is replaced.
        val getService = manager.javaClass.getDeclaredMethod("getService")
        if (getService != null) {
            getService.isAccessible = true
        }
        val iNotificationManager = getService.invoke(manager)
        val notiMngClz = Class.forName("android.app.INotificationManager")
        val classLoader = context.javaClass.classLoader
        val interfaces = arrayOf<Class<*>>(notiMngClz)
        // Each call on the proxy goes to invokeNotificationHook with the real service as target.
        val invocationHandler = InvocationHandler { any, method, objects -> invokeNotificationHook(iNotificationManager, any, method, objects) }
        val iNotificationManagerProxy = Proxy.newProxyInstance(classLoader, interfaces, invocationHandler)
        val iNotificationManagerField = manager.javaClass.getDeclaredField("sService")
        iNotificationManagerField.isAccessible = true
        // From here on, notification calls made through NotificationManager in this process go
        // through the proxy.
        iNotificationManagerField[manager] = iNotificationManagerProxy
    }

    /**
     * 判断是否为 小米系统并且 MIUI系统版本大于12
     */
    fun isMiui(): Boolean {
        val version1 = getSystemProperty("ro.miui.ui.version.name")
                ?: return false
        if (version1.isNotEmpty()) {
            // Drops the first character and compares the next two digits: "V14" gives 14, which is
            // true, and "V125" gives 12, which is false. Non-digits make toInt throw.
            var version: String = version1.substring(1, version1.length)
            if (version.length < 2) {
                return false
            }
            return if (version.length == 2) {
                version.toInt() > 12
            } else {
                version = version.substring(0, 2)
                version.toInt() > 12
            }
        }
        return false
    }

    /**
     * 华为设置角标
     */
    private fun setHuaweiBadge(context: Context, count: Int) {
        val extra = Bundle()
        extra.putString("package", context.packageName)
        extra.putString("class", getLauncherActivityName(context))
        extra.putInt("badgenumber", count)
        // Exceptions from the provider call are not caught here.
        context.contentResolver.call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra)
    }

    /**
     * oppo 设置角标
     */
    private fun setOppoBadge(context: Context, count: Int) {
        try {
            val intent = Intent("com.oppo.unsettledevent")
            intent.putExtra("pakeageName", context.packageName)
            intent.putExtra("number", count)
            intent.putExtra("upgradeNumber", count)
            // Sends a broadcast if a receiver exists, otherwise calls the badge provider. Failures
            // are printed, never thrown.
            if (hasBroadcastReceiver(context, intent)) {
                context.sendBroadcast(intent)
            } else {
                try {
                    val bundle = Bundle()
                    bundle.putInt("app_badge_count", count)
                    context.contentResolver.call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * vivo 设置角标
     */
    private fun setVivoBadge(context: Context, count: Int) {
        val intent = Intent()
        intent.action = "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM"
        intent.putExtra("packageName", context.packageName)
        intent.putExtra("className", getLauncherActivityName(context))
        intent.putExtra("notificationNum", count)
        context.sendBroadcast(intent)
    }


    /**
     * 设置角标
     */
    fun setBadgeCount(context: Context, count: Int) {
        // Clamps to 0..99: -3 becomes 0 and 150 becomes 99.
        val count2 = if (count <= 0) {
            0
        } else {
            0.coerceAtLeast(count.coerceAtMost(99))
        }
        val manu = Build.MANUFACTURER.lowercase()
        // Huawei is matched by substring, vivo and oppo by exact name ignoring case. Other makers
        // get no badge.
        if (manu.contains("huawei")) {
            setHuaweiBadge(context, count2)
        } else if (Build.MANUFACTURER.equals("vivo", ignoreCase = true)) {
            setVivoBadge(context, count2)
        } else if (Build.MANUFACTURER.equals("oppo", ignoreCase = true)) {
            setOppoBadge(context, count2)
        }
    }
}
