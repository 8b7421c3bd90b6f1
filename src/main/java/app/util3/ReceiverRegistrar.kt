package app.util3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

object ReceiverRegistrar {
    /** Registers the receiver for broadcasts of other apps too, at the filter's priority. */
    @JvmStatic
    fun registerReceiverFilterFirst(context: Context, filter: IntentFilter, receiver: BroadcastReceiver) {
        filter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY - 1
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        else context.registerReceiver(receiver, filter)
    }
}
