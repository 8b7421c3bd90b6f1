/*
 * Data class wrapping one nullable string, value1, with generated equality.
 */
package com.welreno.zj.android.bean.wechatbean

data class WeChatTipsBean(
    val value1: String?
)
