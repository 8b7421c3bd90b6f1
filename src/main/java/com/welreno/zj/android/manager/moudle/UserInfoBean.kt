/*
 * Serializable holder for a user's profile fields. Most properties are plain fields. Five of them
 * (bindWeixin, isOnline, isChatOnline, autoReplyContent and defaultFirstReply) have setters that
 * assign this whole object to UserInfoStore.userinfo.userInfo when their value changes.
 */
package com.welreno.zj.android.manager.moudle

import app.config2.UserInfoStore
import java.io.Serializable

class UserInfoBean : Serializable {
    var uid: Int = 0
    var head: String? = null
    var bindWeixin: Int = 0
        set(value) {
            // Assigning the value already held does nothing, so no store assignment happens. For
            // example, setting 0 on a new object leaves the store untouched.
            if (field != value) {
                field = value
                UserInfoStore.userinfo.userInfo = this
            }
        }
    var userName: String? = null
    var isOnline: Int = 0
        set(value) {
            if (field != value) {
                field = value
                UserInfoStore.userinfo.userInfo = this
            }
        }
    var isChatOnline: Int = 0
        set(value) {
            if (field != value) {
                field = value
                UserInfoStore.userinfo.userInfo = this
            }
        }
    var doctorId: String? = null
    var is_auto_reply: Int = 0
    var autoReplyContent: String? = null
        set(value) {
            // A null assignment is ignored and the old text is kept, so this setter can never
            // clear the field back to null. Repeating the same text also skips the store
            // assignment.
            if (value != null && value != field) {
                field = value
                UserInfoStore.userinfo.userInfo = this
            }
        }
    var defaultFirstReply: String? = null
        set(value) {
            if (value != null && value != field) {
                field = value
                UserInfoStore.userinfo.userInfo = this
            }
        }
    var bindPhone: Int = 0
    var listenCards: Int = 0
    var phone: String? = null
    var countryCode: String? = null
    var nickName: String? = null
    var bindQq: Int = 0
    var address: String? = null
    var birthday: String? = null
    var gender: Int = 0
    var only_real_name: String? = null
    var userType: Int = 0
    var doctorStatus: Int = 0
    var doctorRoles: List<Int>? = null
    var role_name: String? = null
    var couponNum: Int = 0
    var availableMoney: String? = null
    var realName: String? = null
    var entryStatus: Int = 0
    var hasCoupon: Int = 0
}
