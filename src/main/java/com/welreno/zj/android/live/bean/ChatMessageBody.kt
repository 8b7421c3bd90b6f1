package com.welreno.zj.android.live.bean

/** The content of a quoted chat message is a BodyBean. */
typealias ChatMessageBody = BodyBean
