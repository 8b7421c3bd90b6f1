/*
 * Channel settings object built through its Builder. The Builder starts from the same defaults the
 * class declares: notifications on (1), a 7200-second (two hour) channel lifetime, and both
 * auto-update counts at 0. build copies the four values into the new object.
 */
package com.obtenia.ydl_av.chat.config

/**
 * IM通道参数
 */
class YDLChanelParam private constructor(builder: Builder) {
    private var _userNotification: Int = 1//是否接收通知
    private var _channel_ttl: Int = 7200//默认两小时
    private var _auto_update_num: Int = 0//自动更新ChannelAccount
    private var _auto_update_total_num: Int = 0//自动更新ChannelAttribute

    /**
     * Property initializers run first, so the literal defaults above are always replaced by the
     * builder's values. Changing a default therefore only has effect in the Builder.
     */
    init {
        this._userNotification = builder._userNotification
        this._channel_ttl = builder._channel_ttl
        this._auto_update_num = builder._auto_update_num
        this._auto_update_total_num = builder._auto_update_total_num
    }

    class Builder {
        /**
         * The setters take non-null Int values, so unlike the chat message builder, no null
         * fallback is needed when building.
         */
        internal var _userNotification: Int = 1//是否接收通知
        internal var _channel_ttl: Int = 7200//默认两小时
        internal var _auto_update_num: Int = 0//自动更新ChannelAccount
        internal var _auto_update_total_num: Int = 0//自动更新ChannelAttribute

        fun _userNotification(_userNotification: Int): Builder {
            this._userNotification = _userNotification
            return this
        }

        fun _channel_ttl(_channel_ttl: Int): Builder {
            this._channel_ttl = _channel_ttl
            return this
        }

        fun _auto_update_num(_auto_update_num: Int): Builder {
            this._auto_update_num = _auto_update_num
            return this
        }

        fun _auto_update_total_num(_auto_update_total_num: Int): Builder {
            this._auto_update_total_num = _auto_update_total_num
            return this
        }

        fun build(): YDLChanelParam {
            return YDLChanelParam(this)
        }
    }
}
