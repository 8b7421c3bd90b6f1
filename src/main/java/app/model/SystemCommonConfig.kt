/*
 * Holds shared app settings: whitelists, feature flags, service keys and a permission guide.
 */
package app.model

import app.assistant.PermissionGuide

/**
 * Booleans default to false, qcloud strings to empty and the reply whitelist to an empty list; the
 * other fields must be supplied.
 */
data class SystemCommonConfig(
    var webWhiteList: List<String>,
    var chatWhiteList: List<String>,
    var baiduMapKey: String,
    var disableAgoraChannelBroadcast: Boolean = false,
    //关闭YX混音录制
    var disableYXMixRecordMode: Boolean = false,
    var enableLog: Boolean = false,
    var appGoFirst: Boolean = false,
    var imRecommendReply: Boolean = false,
    var imRecommendReplyWhiteList: ArrayList<Int> = ArrayList(),
    var screenshotTip: String,
    var permissionGuide: PermissionGuide,
    var qcloudAppId: String = "",
    var qcloudSecretId: String = "",
    var qcloudSecretKey: String = ""
)
