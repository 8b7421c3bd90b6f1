package app.message2

import com.welreno.zj.android.bean.MessageItemBean

/** A pinned chat (message/v1/chat-users/top-list): the same row as the chat list's. */
class MessageTopBean : MessageItemBean()
