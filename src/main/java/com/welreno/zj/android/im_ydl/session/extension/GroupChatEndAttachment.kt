/*
 * Wraps one nullable content string as a custom attachment, packed and parsed under the
 * "doctorContent" key; parseData requires a non-null object.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

/**
 * 结束群聊
 */
class GroupChatEndAttachment : CustomAttachment(88) {

    private val CONTENT = "doctorContent"

    var content: String? = null


    override fun packData(): JSONObject {
        return JSONObject().apply { put(CONTENT, content) }
    }

    override fun parseData(data: JSONObject) {
        content = data.getString(CONTENT)
    }

}
