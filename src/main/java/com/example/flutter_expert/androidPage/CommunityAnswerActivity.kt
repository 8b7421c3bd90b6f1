/*
 * Opens the Flutter page for a given user's dynamics. The route is built from a uid held in a
 * shared companion field, and WorkBenchPlugin and YDLCommonPlugin are attached to the engine in
 * place of the base setup.
 */
package com.example.flutter_expert.androidPage

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.example.flutter_expert.base.BaseFlutterActivity
import com.example.flutter_expert.base.YDLCommonPlugin
import com.example.flutter_expert.plugin.WorkBenchPlugin

import io.flutter.embedding.engine.FlutterEngine

class CommunityAnswerActivity : BaseFlutterActivity() {
    companion object {
        /**
         * This mutable field is shared by every instance and read when initialRoute is called.
         * Setting it before launch changes which user's page opens.
         */
        var uid: String = "130956955"
        fun launch(context: Context) {
            context.startActivity(Intent(context, CommunityAnswerActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initChannelPlugin(flutterEngine: FlutterEngine) {
        WorkBenchPlugin.register(flutterEngine, this)
        YDLCommonPlugin.activityRegister(flutterEngine, this)
    }

    override fun initialRoute(): String {
        // With the default uid the route is "heartsDynamic?uid=130956955".
        return "heartsDynamic?uid=$uid"
    }
}
