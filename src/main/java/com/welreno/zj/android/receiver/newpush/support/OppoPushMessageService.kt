package com.welreno.zj.android.receiver.newpush.support

import android.content.Context
import android.content.Intent
import android.os.IBinder

import com.heytap.msp.push.mode.DataMessage

/**
 * Oppo push service that relays each data message to a second instance of its NetEase base class.
 * That instance is created on the first message and kept for later ones.
 */
class OppoPushMessageService : com.netease.nimlib.sdk.mixpush.OppoPushMessageService() {
    var oppoService: com.netease.nimlib.sdk.mixpush.OppoPushMessageService? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * The base processMessage of this instance is not called, so only the kept instance handles
     * the message.
     */
    override fun processMessage(context: Context, appMessage: DataMessage) {
        if (oppoService == null) {
            oppoService = com.netease.nimlib.sdk.mixpush.OppoPushMessageService()
        }
        oppoService?.processMessage(context, appMessage)
    }
}
