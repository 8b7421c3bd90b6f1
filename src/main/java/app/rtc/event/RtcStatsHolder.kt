/*
 * Holds a nullable IRtcEngineEventHandler.RtcStats and returns it unchanged from getStats.
 */
package app.rtc.event

import io.agora.rtc.IRtcEngineEventHandler

/**
 * 连麦Activity 通话统计数据
 */
class RtcStatsHolder(private val stats: IRtcEngineEventHandler.RtcStats?) {
    fun getStats(): IRtcEngineEventHandler.RtcStats? {
        return stats
    }

}
