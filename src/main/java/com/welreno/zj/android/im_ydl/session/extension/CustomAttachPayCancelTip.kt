/*
 * Exposes the top-level string fields of a fastjson object handed to parseData, reading each one
 * at access time. packData returns that object, or a fresh empty one before any parse. The
 * non-null uid and doctorUid fall back to an empty string when the key or the object is absent.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

class CustomAttachPayCancelTip : CustomAttachment(105) {
    private var data: JSONObject? = null
    val businessId: String? get() = data?.getString("businessId")
    val doctorTitle: String? get() = data?.getString("doctorTitle")
    val doctorUid: String get() = data?.getString("doctorUid") ?: ""
    val doctorUrl: String? get() = data?.getString("doctorUrl")
    val linkWord: String? get() = data?.getString("linkWord")
    /**
     * This writes through to the parsed object, so the packed payload reflects the change.
     */
    var standardOrderType: String = ""
        get() = data?.getString("standardOrderType") ?: ""
        set(value) {
            data?.put("standardOrderType", value)
            field = value
        }
    val title: String? get() = data?.getString("title")
    val uid: String get() = data?.getString("uid") ?: ""
    val url: String? get() = data?.getString("url")

    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

    override fun parseData(data: JSONObject) {
        this.data = data
    }

}
