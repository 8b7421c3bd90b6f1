/*
 * Notification settings built through a fluent Builder. Each setter stores one value and returns
 * the same Builder so calls can be chained. build() then passes the Builder to the private
 * constructor, which copies the four current values. Any value not set keeps its Builder default.
 */
package audio

/**
 * 通知配置
 */
class NotificationConfig private constructor(builder: Builder) {

    /**
     * These are copied once at construction, so changing the Builder afterwards does not alter a
     * config that is already built.
     */
    private var _userNotification: Int = builder._userNotification
    private var _channel_ttl: Int = builder._channel_ttl
    private var _auto_update_num: Int = builder._auto_update_num
    private var _auto_update_total_num: Int = builder._auto_update_total_num

    class Builder {
        /**
         * Defaults are notification flag 1, channel ttl 7200, and 0 for both update counters.
         */
        internal var _userNotification: Int = 1
        internal var _channel_ttl = 7200
        internal var _auto_update_num = 0
        internal var _auto_update_total_num = 0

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

        /**
         * Can be called more than once; each call gives a separate config holding the Builder's
         * values at that moment.
         */
        fun build(): NotificationConfig {
            return NotificationConfig(this)
        }
    }
}
