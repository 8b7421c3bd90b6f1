package com.welreno.zj.android.im_ydl

import android.content.Context

/** Opens a chat from outside the chat screens (the in-app message banner). */
object IMUtil {
    /** Type 0 is a one-to-one chat, the only kind opened here; it is titled with the banner's name. */
    fun startChat(context: Context, uid: String, name: String?, type: Int) {
        CallSessionHelper.requestSessionWithShare(context, uid, name, type)
    }
}
