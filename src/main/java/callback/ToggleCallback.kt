/*
 * Listener that receives a connection flag through onToggle and MsgPushEvent data through
 * onResult.
 */
package callback

import app.event4.MsgPushEvent

interface ToggleCallback {

    fun onToggle(isConnected: Boolean)

    fun onResult(data: MsgPushEvent)
}
