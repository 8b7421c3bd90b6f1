/*
 * Relays call states through the older PhoneStateListener API: the base handler runs first, then
 * the lambda receives only the state and never the incoming number.
 */
package app.callback2

import android.telephony.PhoneStateListener

/**
 * Forwards call state changes to [listener].
 */
internal class PhoneStateLegacyListener(private val listener:(Int)->Unit): PhoneStateListener() {
    override fun onCallStateChanged(state: Int, incomingNumber: String?) {
        super.onCallStateChanged(state, incomingNumber)
        this.listener.invoke(state)
    }
}
