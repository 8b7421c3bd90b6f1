/*
 * Gives each instance its own lazily built RtcEngineAdapter session, while sending listener
 * registration and last-mile testing to the shared RtcEngineManager object. Listeners can be set
 * before or after the companion init, because they are stored on the event handler rather than on
 * the engine. setLastmileTest does nothing until init has created the engine. channelName is
 * filled in by the event handler once a channel join succeeds.
 */
package app.rtc3

import android.content.Context
import app.avchat.rtc.LastmileListener
import app.avchat.rtc.NetworkEventListener
import app.avchat.rtc.RtcEventAdapter
import app.avchat.rtc.RtcEventListener
import app.rtc.RtcEngineApi
import app.rtc2.RtcEngineAdapter

class ChannelManager {

    private var session: RtcEngineAdapter? = null

    init {
        ensureSession()
    }

    fun ensureSession() {
        if (session == null) {
            session = RtcEngineAdapter()
        }
    }

    fun getSession(): RtcEngineApi {
        ensureSession()
        // The !! relies on ensureSession having just assigned the field.
        return session!!
    }

    fun setAudioStatsListener(listener: NetworkEventListener?) {
        RtcEngineManager.setAudioStatsListener(listener)
    }

    fun setVideoListener(listener: RtcEventListener?) {
        RtcEngineManager.setVideoListener(listener)
    }

    fun setEngineCallback(callback: RtcEventAdapter?) {
        RtcEngineManager.setEngineCallback(callback)
    }

    companion object {
        // fields
        var channelName: String? = null

        // lastmile methods
        fun setLastmileListener(listener: LastmileListener?) {
            RtcEngineManager.setLastmileListener(listener)
        }

        fun setLastmileTest(enabled: Boolean) {
            if (enabled) {
                RtcEngineManager.engine?.enableLastmileTest()
            } else {
                RtcEngineManager.engine?.disableLastmileTest()
            }
        }

        // init method
        fun init(applicationContext: Context, rtcAppId: String) {
            RtcEngineManager.init(applicationContext, rtcAppId)
        }
    }
}
