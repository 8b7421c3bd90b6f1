/*
 * Reads the title, the nested content text and the uid of an online reminder from the JSON kept by
 * parseData and returned by packData.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

/**
 * 客服在线提醒
 *
 */
class CustomAttachOnlineRemind : CustomAttachment(131) {
    private var data: JSONObject? = null

    override fun parseData(data: JSONObject) {
        this.data = data
    }

    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

    val title: String?
        get() = data?.getString("title")

    val content: String
        get() {
            val json = data ?: return ""
            return json.getJSONObject("content").getString("text")
        }

    /**
     * getLong returns null for a missing key, so null here means either there is no payload or
     * there is no uid.
     */
    val uid: Long?
        get() = data?.getLong("uid")
}
