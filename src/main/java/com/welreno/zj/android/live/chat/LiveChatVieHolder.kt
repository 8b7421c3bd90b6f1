package com.welreno.zj.android.live.chat

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 直播间聊天item viewhodler
 */
class LiveChatVieHolder(view: View) : BaseViewHolder(view) {
}
