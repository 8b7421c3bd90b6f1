/*
 * Base for full-screen Flutter activities. It builds a transparent FlutterView on top of the
 * window, puts the page route into the launching intent, and in onCreate fills a static map of
 * user and app details that subclass channel handlers pass to Dart. Subclasses supply
 * initialRoute() and initChannelPlugin(). The map is set before initChannelPlugin() runs, so
 * handlers registered there see the current values.
 */
package com.welreno.zj.android.flutter.base

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import api.ApiClient
import app.flutter.channel.NativeMethodHandler
import app.util3.AppUtils
import app.util3.ScreenUtils
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.utils.UserHelper
import io.flutter.app.FlutterActivity
import io.flutter.plugins.GeneratedPluginRegistrant
import io.flutter.view.FlutterNativeView
import io.flutter.view.FlutterView

abstract class BaseFlutterActivity : FlutterActivity() {

    override fun createFlutterView(context: Context?): FlutterView {
        val params = WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        val nativeView = createFlutterNativeView()
        val flutterView = FlutterView(this, null, nativeView)
        flutterView.layoutParams = params
        setContentView(flutterView)

        // The route from initialRoute() is written into the launching intent, marked ACTION_RUN,
        // before the view is returned.
        intent.action = Intent.ACTION_RUN
        intent.putExtra(ROUTE_PAGE, initialRoute())
        flutterView.setZOrderOnTop(true)
        flutterView.holder.setFormat(PixelFormat.TRANSPARENT)
        return flutterView
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        GeneratedPluginRegistrant.registerWith(this)

        // maps the build environment to the isDevelopment flag
        var environment = when (ApiClient.getEnvironment()) {
            "ydl_test" -> 2
            "test" -> 2
            "develop" -> 1
            else -> 0
        }
        // Overwrites the one shared map on every create. A missing doctorId becomes "0", and
        // osBuild joins screen width, screen height and version name with commas.
        mRequestMap = mapOf(
                "isDevelopment" to environment.toString(),
                "uid" to UserHelper.getInstance().userInfo2.uid,
                "doctorId" to (UserHelper.getInstance().userInfo2.userInfo.doctorId ?: "0"),
                "accessToken" to UserHelper.getInstance().userInfo2.accessToken,
                "version" to AppUtils.getVersionName(MyApplication.getInstance()),
                "isFromApp" to "1",
                "appName" to AppUtils.getAppName(MyApplication.getInstance()),
                "osBuild" to ScreenUtils.getScreenWidth().toString() + "," + ScreenUtils.getScreenHeight().toString() + "," + AppUtils.getVersionName(MyApplication.getInstance()))

        NativeMethodHandler.register(this)
        initChannelPlugin()
    }

    abstract fun initChannelPlugin()
    abstract fun initialRoute(): String

    companion object {
        /**
         * Static, so all subclass instances share the latest map, and setRequestMap can replace it
         * from elsewhere.
         */
        private var mRequestMap: Map<String, Any>? = null

        val requestMap: Map<String, Any>? get() = mRequestMap

        fun setRequestMap(requestMap: Map<String, Any>?) {
            mRequestMap = requestMap
        }

        const val ROUTE_PAGE = "route"
    }

}
