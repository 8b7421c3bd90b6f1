/*
 * Keeps one shared event stream from native code to Flutter for refresh notices. Either attach
 * method builds an EventChannel on the given FlutterView and installs a handler that stores the
 * sink Flutter hands over when it starts listening, and notifyRefresh then pushes a fixed string
 * through that sink. All state sits in this singleton, so the latest attach replaces the channel,
 * and notifyRefresh sends nothing until Flutter has listened.
 */
package app.flutter.channel

import com.welreno.zj.android.flutter.base.BaseFlutterActivity
import com.welreno.zj.android.flutter.base.BaseFlutterFragment
import io.flutter.plugin.common.EventChannel
import io.flutter.view.FlutterView

object RefreshChannel {
    const val CHANNEL_NAME = "base/channel/native/post"
    private var channel: EventChannel? = null
    /**
     * Set only by a stream handler's onListen; both onCancel bodies leave it as it is.
     */
    private var eventSink: EventChannel.EventSink? = null
    private var fragment: BaseFlutterFragment? = null
    private var activity: BaseFlutterActivity? = null

    fun attachToActivity(
        activity: BaseFlutterActivity,
        flutterView: FlutterView
    ) = apply {
        RefreshChannel.activity = activity
        channel = EventChannel(
            flutterView,
            CHANNEL_NAME
        ).apply { setStreamHandler(ActivityStreamHandler()) }
    }

    fun attachToFragment(
        fragment: BaseFlutterFragment,
        flutterView: FlutterView
    ) = apply {
        RefreshChannel.fragment = fragment
        channel = EventChannel(flutterView, CHANNEL_NAME)
            .apply {
                setStreamHandler(FragmentStreamHandler())
            }
    }

    private class ActivityStreamHandler : EventChannel.StreamHandler {
        override fun onListen(
            arguments: Any?,
            events: EventChannel.EventSink?
        ) {
            setEventSink(events)
        }

        override fun onCancel(arguments: Any?) {

        }
    }

    private fun setEventSink(events: EventChannel.EventSink?) {
        eventSink = events
    }

    private class FragmentStreamHandler : EventChannel.StreamHandler {
        override fun onListen(
            arguments: Any?,
            events: EventChannel.EventSink?
        ) {
            setEventSink(events)
        }

        override fun onCancel(arguments: Any?) {}
    }

    /**
     * Silently skipped while eventSink is null.
     */
    fun notifyRefresh() {
        eventSink?.success("refreshData")
    }
}
