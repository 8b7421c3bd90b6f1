/*
 * Opens the Flutter route "communityPage" and attaches WorkBenchPlugin and YDLCommonPlugin to its
 * engine. The companion launch method starts it from any Context.
 */
package com.example.flutter_expert.androidPage

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.example.flutter_expert.base.BaseFlutterActivity
import com.example.flutter_expert.base.YDLCommonPlugin
import com.example.flutter_expert.plugin.WorkBenchPlugin

import io.flutter.embedding.engine.FlutterEngine

class CommunityPageActivity : BaseFlutterActivity() {
    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, CommunityPageActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * super is not called, so only these two plugins are set up on this engine.
     */
    override fun initChannelPlugin(flutterEngine: FlutterEngine) {
        WorkBenchPlugin.register(flutterEngine, this)
        YDLCommonPlugin.activityRegister(flutterEngine, this)
    }

    override fun initialRoute(): String {
        return "communityPage"
    }
}
