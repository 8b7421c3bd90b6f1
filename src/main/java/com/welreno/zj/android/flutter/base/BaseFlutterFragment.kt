/*
 * Fragment counterpart of BaseFlutterActivity. onCreateView builds the same user and app map,
 * creates a FlutterView for initialRoute() tied to the fragment's lifecycle, registers the native
 * handler, and then lets the subclass wire channels to that view. The map lives in this class's
 * own companion, apart from the activity's map, and is rebuilt each time the view is created.
 */
package com.welreno.zj.android.flutter.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import api.ApiClient
import app.flutter.channel.NativeMethodHandler
import app.util3.AppUtils
import app.util3.ScreenUtils
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.flutter.io.flutter.facade.Flutter
import com.welreno.zj.android.flutter.io.flutter.facade.FlutterFragment
import com.welreno.zj.android.utils.UserHelper
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.view.FlutterView

abstract class BaseFlutterFragment : FlutterFragment() {

    var mFlutterView: FlutterView? = null
    var eventPlugin: BasicMessageChannel<Any>? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FlutterView {
        // maps the build environment to the isDevelopment flag
        var environment = when (ApiClient.getEnvironment()) {
            "ydl_test" -> 2
            "test" -> 2
            "develop" -> 1
            else -> 0
        }
        mRequestMap = mapOf(
                "isDevelopment" to environment.toString(),
                "uid" to UserHelper.getInstance().userInfo2.uid,
                "doctorId" to (UserHelper.getInstance().userInfo2.userInfo.doctorId ?: "0"),
                "accessToken" to UserHelper.getInstance().userInfo2.accessToken,
                "version" to AppUtils.getVersionName(MyApplication.getInstance()),
                "isFromApp" to "1",
                "appName" to AppUtils.getAppName(MyApplication.getInstance()),
                "osBuild" to ScreenUtils.getScreenWidth().toString() + "," + ScreenUtils.getScreenHeight().toString() + "," + AppUtils.getVersionName(MyApplication.getInstance()))

        // The view is kept in mFlutterView and is created first because both the registration and
        // initChannelPlugin take it as an argument.
        mFlutterView = Flutter.createView(requireActivity(), lifecycle, initialRoute())
        NativeMethodHandler.registerFragment(this, mFlutterView!!)
        initChannelPlugin(mFlutterView!!)
        return mFlutterView!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract fun initChannelPlugin(flutterView: FlutterView)

    abstract fun initialRoute(): String

    companion object {
        /**
         * Shared by every fragment subclass, so the last onCreateView or setRequestMap call
         * decides what getRequestMap returns.
         */
        private var mRequestMap: Map<String, Any>? = null

        fun getRequestMap(): Map<String, Any>? {
            return mRequestMap
        }

        fun setRequestMap(requestMap: Map<String, Any>?) {
            mRequestMap = requestMap
        }
    }
}
