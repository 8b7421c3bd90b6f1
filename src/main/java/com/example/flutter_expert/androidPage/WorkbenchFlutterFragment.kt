/*
 * A Flutter fragment showing route "home_page" with WorkBenchPlugin attached. Whenever it becomes
 * visible to the user, it sends "reloadUserInfo" to the Dart side over a message channel. That
 * channel is created on first use and then reused.
 */
package com.example.flutter_expert.androidPage

import android.os.Bundle

import com.example.flutter_expert.base.BaseFlutterFragment
import com.example.flutter_expert.plugin.WorkBenchPlugin

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec

class WorkbenchFlutterFragment : BaseFlutterFragment() {
    override fun initChannelPlugin(flutterView: FlutterEngine) {
        // Registers the plugin using this fragment and the engine.
        WorkBenchPlugin.rigister(this,flutterView)
    }

    override fun initialRoute(): String = "home_page"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Each time the fragment becomes visible, the page is told to refresh. A hidden-to-shown
     * switch triggers one send.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            refreshPage()
        }
    }

    private fun refreshPage(){
        // Nothing is sent until the view exists, so visibility hints that arrive before the view
        // is created have no effect.
        if (mFlutterView != null) {
            // The channel is built once on the engine's binary messenger with the standard codec.
            // Later refreshes reuse it.
            if (eventPlugin == null) {
                eventPlugin = flutterEngine?.dartExecutor?.binaryMessenger?.let {
                    BasicMessageChannel(
                        it,
                        "workbench/channel/native/post",
                        StandardMessageCodec()
                    )
                }
            }
            // Sends the plain string "reloadUserInfo" on "workbench/channel/native/post", where
            // the Dart listener is expected to reload user info.
            eventPlugin!!.send("reloadUserInfo")
        }
    }
}
