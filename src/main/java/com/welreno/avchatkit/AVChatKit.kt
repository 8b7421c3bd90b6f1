/*
 * Builds the call screen's intent from the caller's account, name, call type and source and starts
 * it; startCall is the same call under another name.
 */
package com.welreno.avchatkit

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.welreno.avchatkit.activity.AVChatActivity

/**
 * Entry of the NIM audio/video call screens: opens the call screen for an outgoing call to an account.
 */
object AVChatKit {
    /**
     * AVChatActivity reads the account and call type by these literal strings, so their values
     * must stay as they are.
     */
    const val KEY_ACCOUNT = "KEY_ACCOUNT"
    const val KEY_DISPLAY_NAME = "KEY_DISPLAY_NAME"
    const val KEY_CALL_TYPE = "KEY_CALL_TYPE"
    const val KEY_SOURCE = "KEY_SOURCE"

    @JvmStatic
    fun outgoingCall(context: Context, account: String?, displayName: String?, callType: Int, source: Int) {
        val intent = Intent(context, AVChatActivity::class.java)
            .putExtra(KEY_ACCOUNT, account)
            .putExtra(KEY_DISPLAY_NAME, displayName)
            .putExtra(KEY_CALL_TYPE, callType)
            .putExtra(KEY_SOURCE, source)
        // Starting an activity from a context that is not an activity needs a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun startCall(context: Context, account: String?, displayName: String?, callType: Int, source: Int) =
        outgoingCall(context, account, displayName, callType, source)
}
