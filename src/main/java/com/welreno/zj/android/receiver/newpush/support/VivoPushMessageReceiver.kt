package com.welreno.zj.android.receiver.newpush.support

import android.content.Context
import android.content.Intent

import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.model.UnvarnishedMessage

/**
 * Vivo receiver that forwards broadcasts, notification clicks, transmission messages and
 * registration IDs to a separate instance of its NetEase base class, created together with this
 * receiver.
 */
class VivoPushMessageReceiver : com.netease.nimlib.sdk.mixpush.VivoPushMessageReceiver() {
    var vivoReceiver = com.netease.nimlib.sdk.mixpush.VivoPushMessageReceiver()

    /**
     * super.onReceive is not called, so this instance does no base handling of the broadcast; the
     * held instance receives the same context and intent.
     */
    override fun onReceive(context: Context, intent: Intent) {
        vivoReceiver.onReceive(context, intent)

    }

    override fun onNotificationMessageClicked(context: Context, upsNotificationMessage: UPSNotificationMessage) {
        vivoReceiver.onNotificationMessageClicked(context, upsNotificationMessage)

    }

    /**
     * The context and message may be null here and are passed on unchanged.
     */
    override fun onTransmissionMessage(context: Context?, message: UnvarnishedMessage?) {
        vivoReceiver.onTransmissionMessage(context, message)
    }

    override fun onReceiveRegId(context: Context, s: String) {
        vivoReceiver.onReceiveRegId(context, s)
    }
}
