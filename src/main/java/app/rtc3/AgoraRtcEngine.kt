package app.rtc3

import io.agora.rtc.RtcEngine

/**
 * The shared Agora engine; null until ChannelManager.init has run.
 */
object AgoraRtcEngine {
    val instance: RtcEngine?
        get() = RtcEngineManager.engine
}
