/*
 * Opens the Flutter quick-reply page and listens on a method channel for the page's requests. The
 * page either asks to close the screen or sends a chosen message, which is handed back to the
 * caller as the activity result before finishing.
 */
package com.example.flutter_expert.androidPage

import android.content.Intent

import com.example.flutter_expert.base.BaseFlutterActivity
import com.example.flutter_expert.plugin.WorkBenchPlugin

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class QuickReplyActivity: BaseFlutterActivity() {
    override fun initChannelPlugin(flutterEngine: FlutterEngine) {
        WorkBenchPlugin.register(flutterEngine, this)

        // The channel name must match the one the Dart side uses, or no calls reach this handler.
        val mMethodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "quick/channel/native/get")
        mMethodChannel.setMethodCallHandler(object : MethodChannel.MethodCallHandler {
            override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
                // Method names other than these two fall through and do nothing.
                when (call.method) {
                    "iosPop" -> {
                        finish()
                    }
                    "sendMessage" -> {
                        // The caller receives result code 501 with the message under
                        // "selectMessage". If no arguments were passed, Kotlin's toString on null
                        // stores the text "null".
                        setResult(501, Intent().putExtra("selectMessage", call.arguments.toString()))
                        finish()
                    }
                }
            }
        })
    }

    override fun initialRoute(): String {
        return "quick_reply"
    }
}
