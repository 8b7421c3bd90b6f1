/*
 * Holds the single RtcEngine and the one event handler it reports to, and writes each listener
 * setter straight onto that handler.
 */
package app.rtc3

import android.content.Context
import app.avchat.rtc.LastmileListener
import app.avchat.rtc.NetworkEventListener
import app.avchat.rtc.RtcEventAdapter
import app.avchat.rtc.RtcEventListener
import io.agora.rtc.RtcEngine

internal object RtcEngineManager {

    var engine: RtcEngine? = null

    val eventHandler = RtcEventHandler()

    fun init(context: Context, appId: String) {
        // Each call builds a new engine but reuses the same handler, so listeners set earlier
        // carry over to it.
        engine = RtcEngine.create(context, appId, eventHandler)
    }

    fun setLastmileListener(listener: LastmileListener?) {
        eventHandler.lastmileListener = listener
    }

    fun setAudioStatsListener(listener: NetworkEventListener?) {
        eventHandler.audioStatsListener = listener
    }

    fun setVideoListener(listener: RtcEventListener?) {
        eventHandler.videoListener = listener
    }

    fun setEngineCallback(callback: RtcEventAdapter?) {
        eventHandler.engineCallback = callback
    }
}
