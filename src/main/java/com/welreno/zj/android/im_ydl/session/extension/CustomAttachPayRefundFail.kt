/*
 * Gives read access to the top-level fields of the fastjson object last passed to parseData. Each
 * field is fetched on every access, so later edits to that shared object show through. packData
 * returns the object unchanged, or an empty object when none was parsed.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

class CustomAttachPayRefundFail constructor() : CustomAttachment(112) {
    private var data: JSONObject? = null

    val businessId: String? get() = data?.getString("businessId")

    val doctorTitle: String? get() = data?.getString("doctorTitle")

    val doctorUid: String get() = data?.getString("doctorUid") ?: ""

    val doctorUrl: String? get() = data?.getString("doctorUrl")

    val linkWord: String? get() = data?.getString("linkWord")

    /**
     * This writes into the shared object, so the caller of parseData also sees the change.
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
