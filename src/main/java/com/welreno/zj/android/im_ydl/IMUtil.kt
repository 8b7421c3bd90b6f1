package com.welreno.zj.android.im_ydl

import android.content.Context
import com.welreno.zj.android.im_ydl.session.SessionHelper

/** Opens a chat from outside the chat screens (the in-app message banner). */
object IMUtil {
    /**
     * Type 0 is a one-to-one chat, the only kind opened here; the chat screen takes the name from
     * the account's own user info.
     */
    fun startChat(context: Context, uid: String, name: String?, type: Int) {
        SessionHelper.startP2pChatDefault(context, uid)
    }
}
