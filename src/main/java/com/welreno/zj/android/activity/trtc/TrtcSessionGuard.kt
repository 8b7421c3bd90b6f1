/*
 * Keeps two flags, whether a TRTC session is active and whether the UI is in float-window mode,
 * driven by calls from outside and by conference events. startSession sets the session active and
 * subscribes once. Room-ending engine events or endSession clear both flags, while
 * endIfNotInFloatWindow leaves the session running during float-window mode. Remote-user leave is
 * not subscribed here, so it never ends a session.
 */
package com.welreno.zj.android.activity.trtc

import com.tencent.cloud.tuikit.roomkit.model.ConferenceEventCenter
import com.tencent.cloud.tuikit.roomkit.model.ConferenceEventCenter.RoomEngineEvent
import com.tencent.cloud.tuikit.roomkit.model.ConferenceEventCenter.RoomEngineEventResponder
import com.tencent.cloud.tuikit.roomkit.model.ConferenceEventCenter.RoomKitUIEventResponder
import com.welreno.zj.android.utils.LogUtil

object TrtcSessionGuard : RoomEngineEventResponder, RoomKitUIEventResponder {

    private const val TAG = "TrtcSessionGuard"

    @Volatile
    private var sessionActive = false

    /**
     * Changed only by the float-window UI events and cleared by endSession.
     */
    @Volatile
    private var inFloatWindow = false

    /**
     * Same double-checked pattern as the subscription in subscribeEvents; set after all eight
     * registrations.
     */
    @Volatile
    private var subscribed = false

    /**
     * Repeated calls only re-set the flag, because subscribeEvents returns early once subscribed.
     */
    fun startSession() {
        sessionActive = true
        subscribeEvents()
        LogUtil.E("[$TAG] start")
    }

    fun endSession() {
        sessionActive = false
        inFloatWindow = false
        LogUtil.E("[$TAG] end")
    }

    /**
     * In float-window mode this does nothing, so the session stays active until an ending event or
     * an explicit endSession.
     */
    fun endIfNotInFloatWindow() {
        if (inFloatWindow) {
            LogUtil.E("[$TAG] endIfNotInFloatWindow skipped: in float window")
            return
        }
        endSession()
    }

    fun isSessionActive(): Boolean = sessionActive

    fun subscribeEvents() {
        if (subscribed) return
        synchronized(this) {
            if (subscribed) return
            val center = ConferenceEventCenter.getInstance()
            center.subscribeEngine(RoomEngineEvent.LOCAL_USER_EXIT_ROOM, this)
            center.subscribeEngine(RoomEngineEvent.LOCAL_USER_DESTROY_ROOM, this)
            center.subscribeEngine(RoomEngineEvent.ROOM_DISMISSED, this)
            center.subscribeEngine(RoomEngineEvent.KICKED_OUT_OF_ROOM, this)
            center.subscribeEngine(RoomEngineEvent.KICKED_OFF_LINE, this)
            center.subscribeEngine(RoomEngineEvent.USER_SIG_EXPIRED, this)
            center.subscribeUIEvent("ENTER_FLOAT_WINDOW", this)
            center.subscribeUIEvent("EXIT_FLOAT_WINDOW", this)
            subscribed = true
        }
    }

    override fun onEngineEvent(
        event: RoomEngineEvent?,
        params: MutableMap<String, Any>?
    ) {
        // Any of these six events ends the session whatever the params hold; null or other events
        // change nothing.
        when (event) {
            RoomEngineEvent.LOCAL_USER_EXIT_ROOM,
            RoomEngineEvent.LOCAL_USER_DESTROY_ROOM,
            RoomEngineEvent.ROOM_DISMISSED,
            RoomEngineEvent.KICKED_OUT_OF_ROOM,
            RoomEngineEvent.KICKED_OFF_LINE,
            RoomEngineEvent.USER_SIG_EXPIRED -> endSession()
            else -> {}
        }
    }

    override fun onNotifyUIEvent(
        event: String?,
        params: MutableMap<String, Any>?
    ) {
        // Only these two names change the flag; other UI events are ignored.
        when (event) {
            "ENTER_FLOAT_WINDOW" -> inFloatWindow = true
            "EXIT_FLOAT_WINDOW" -> inFloatWindow = false
        }
    }
}
