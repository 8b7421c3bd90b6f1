/*
 * Singleton that pushes a refresh signal from native code to Flutter over an event channel. One of
 * the initContext overloads must run first: it builds the channel on the given view and keeps the
 * sink Flutter hands over once it starts listening. refreshData then sends a fixed string through
 * that sink.
 */
package com.welreno.zj.android.flutter.plugin

import com.welreno.zj.android.flutter.base.BaseFlutterActivity
import com.welreno.zj.android.flutter.base.BaseFlutterFragment
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.view.FlutterView

object CourseSendPlugin {
    const val CHANNEL = "base/channel/native/post"
    private var messageChannel: EventChannel? = null
    private var mFragment: BaseFlutterFragment? = null
    private var mActivity: BaseFlutterActivity? = null
    /**
     * Null until Flutter listens; all state lives in this one object, so the initContext call that
     * ran last decides which channel feeds it.
     */
    private var eventSink: EventChannel.EventSink? = null;

    fun initContext(fragment: BaseFlutterFragment, view: FlutterView): CourseSendPlugin {
        mFragment = fragment
        messageChannel = EventChannel(view as BinaryMessenger, CHANNEL)
        messageChannel!!.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                eventSink = events

            }

            override fun onCancel(arguments: Any?) {
            }
        })
        return this
    }

    fun initContext(activity: BaseFlutterActivity, view: FlutterView): CourseSendPlugin {
        mActivity = activity
        messageChannel = EventChannel(view as BinaryMessenger, CHANNEL)
        messageChannel!!.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                eventSink = events

            }

            override fun onCancel(arguments: Any?) {
            }
        })
        return this
    }

    fun refreshData() {
        // The safe call makes this a silent no-op before any listener has attached.
        eventSink?.success("refreshData")
    }
}
