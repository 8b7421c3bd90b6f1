/*
 * Hosts the Flutter "quick_reply" page and answers its calls on one method channel. It can hand
 * over the shared request map built in BaseFlutterActivity.onCreate, close the screen, or return
 * the chosen message to the caller.
 */
package com.welreno.zj.android.flutter.activity.chat

import android.content.Intent
import com.welreno.zj.android.flutter.base.BaseFlutterActivity
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec

class QuickReplyActivity : BaseFlutterActivity() {
    override fun initialRoute(): String {
        return "quick_reply"
    }

    override fun initChannelPlugin() {

        // Only messageGet, getPublicParamas, iosPop and sendMessage are handled, and messageGet
        // pushes the map on a separate message channel rather than through result.
        MethodChannel(flutterView, "quick/channel/native/get").setMethodCallHandler { methodCall, result ->
            when (methodCall.method) {
                "messageGet" ->
                    BasicMessageChannel<Any>(flutterView, "quickReplyPage/native_post", StandardMessageCodec())
                            .send(requestMap) { it.toString() }
                "getPublicParamas" ->
                    result.success(requestMap)
                "iosPop" ->
                    finish()
                "sendMessage" -> {
                    val intent = Intent()
                    intent.putExtra("selectMessage", methodCall.arguments.toString())
                    // A caller that started this screen for a result gets code 501, with the
                    // arguments' string form under selectMessage.
                    setResult(501, intent)
                    finish()
                }
            }
        }
    }
}
