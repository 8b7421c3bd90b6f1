/*
 * Reads the title and the nested content text of a customer-service online-time notice from the
 * JSON stored by parseData, which packData returns as is. The type code is supplied by the caller
 * rather than fixed.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

/**
 * 客服在线时间通知
 *
 * @class:      CustomAttachOnlineNotice
 */
class CustomAttachOnlineNotice(type:Int) : CustomAttachment(type) {
    private var data: JSONObject? = null

    override fun parseData(data: JSONObject) {
        this.data = data
    }

    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

    val title: String? get() = data?.getString("title")

    val text: String
        get() {
            val json = data ?: return ""
            val content = json.getJSONObject("content")
            return content.getString("text")
        }
}
