/*
 * Chat message object built only through its Builder. The private constructor copies each builder
 * value once. Any value left null falls back to a default, so no field of the built message is
 * ever null.
 */
package com.obtenia.ydl_av.chat.bean

/**
 * IM聊天消息体
 */
class YDLChatMsgBean private constructor(builder: Builder) {

    /**
     * A null passed to the builder becomes an empty string here, the same value the builder starts
     * with.
     */
    private var channelID: String = builder.channelID ?: "" // 表示消息的接受方的频道名字
    private var account: String = builder.account ?: "" //表示消息接收方的账号
    /**
     * A null uid is stored as 0.
     */
    private var uid: Int = builder.uid ?: 0// 表示消息接收方的uid
    /**
     * The type is "DTMF" both when it is never set and when it is explicitly set to null.
     */
    private var msgType: String = builder.msgType ?: "DTMF"
    private var msgData: String = builder.msgData ?: "" //传输的具体内容
    private var extra: String = builder.extra ?: ""

    class Builder {

        internal var channelID: String? = ""
        internal var account: String? = ""
        internal var uid: Int? = 0
        internal var msgType: String? = "DTMF"
        internal var msgData: String? = ""
        internal var extra: String? = ""

        fun channelID(channelID: String?): Builder {
            this.channelID = channelID
            return this
        }

        fun account(account: String?): Builder {
            this.account = account
            return this
        }

        fun uid(uid: Int?): Builder {
            this.uid = uid
            return this
        }

        fun msgType(msgType: String?): Builder {
            this.msgType = msgType
            return this
        }

        fun msgData(msgData: String?): Builder {
            this.msgData = msgData
            return this
        }

        fun extra(extra: String?): Builder {
            this.extra = extra
            return this
        }

        /**
         * Reads the builder's values at the moment of the call. Setter calls made afterwards on
         * the same builder do not change a message that was already built.
         */
        fun build(): YDLChatMsgBean {
            return YDLChatMsgBean(this)
        }
    }
}
