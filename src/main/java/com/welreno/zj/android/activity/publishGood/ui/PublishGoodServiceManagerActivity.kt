/*
 * Hosts a Flutter screen that opens on the service-manager route and tells it to reload whenever a
 * GoodChangedEvent arrives on the EventBus. The refresh is a fixed string sent over a basic
 * message channel, also sent once during creation. The bus registration lasts from onCreate to
 * onDestroy.
 */
package com.welreno.zj.android.activity.publishGood.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.flutter.channel.NativeMethodHandler
import app.flutter.channel.WorkbenchMethodHandler
import com.welreno.zj.android.flutter.base.BaseFlutterActivity
import com.welreno.zj.android.utils.Logger
import de.greenrobot.event.EventBus
import app.rtc.event.GoodChangedEvent
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec

class PublishGoodServiceManagerActivity : BaseFlutterActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PublishGoodServiceManagerActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initialRoute(): String {
        return "publish_good_service_manager"
    }

    /**
     * Created on the first send and reused afterwards, so later refreshes share one channel bound
     * to the same FlutterView.
     */
    var messageChannel: BasicMessageChannel<Any>? = null

    // Asks the Flutter side to reload the service list; the channel is created lazily.
    fun sendRefreshMessage(){
        // With no FlutterView the refresh is silently dropped, not queued for later.
        if (flutterView != null) {
            if (messageChannel == null) {
                messageChannel = BasicMessageChannel(flutterView!!, "base/channel/native/post", StandardMessageCodec())
            }
            messageChannel!!.send("refreshPublishGoodServiceManager")
        }
    }

    override fun initChannelPlugin() {
        WorkbenchMethodHandler.registerActivityChannel(this)
        NativeMethodHandler.register(this)
    }

    /**
     * EventBus calls this by its name onEvent and its GoodChangedEvent parameter type, only while
     * this activity is registered.
     */
    fun onEvent(event: GoodChangedEvent) {
        Logger.e("收到RefreshPublishGoodServiceEvent开始调用FlutterChannel")
        sendRefreshMessage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so events stop reaching a destroyed activity and
        // the bus releases its reference.
        EventBus.getDefault().register(this)
        sendRefreshMessage()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
