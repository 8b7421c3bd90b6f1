/*
 * On Android S and later, receives call state changes through the TelephonyCallback API and hands
 * each raw state integer, unchanged, to the supplied lambda.
 */
package app.callback2

import android.os.Build
import android.telephony.TelephonyCallback
import android.telephony.TelephonyCallback.CallStateListener
import androidx.annotation.RequiresApi

/**
 * Forwards call state changes to [listener].
 */
@RequiresApi(value = Build.VERSION_CODES.S)
internal class PhoneStateCallback(private val listener:(Int)->Unit): TelephonyCallback(), CallStateListener {
    override fun onCallStateChanged(state: Int) {
        this.listener.invoke(state)
    }
}
