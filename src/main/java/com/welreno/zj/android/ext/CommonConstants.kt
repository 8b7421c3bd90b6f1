/*
 * App-wide top-level values; two are mutable vars, so they act as shared global state.
 */
package com.welreno.zj.android.ext

const val EMPTY_STRING = ""

var WE_CHAT_TIPS = "当前客户，仅支持接受文字图片消息。"

var IS_FROM_WECHAT = false

const val TEMP_CONFIDE_OPPSITE_UID = "tempOppositeUid"
