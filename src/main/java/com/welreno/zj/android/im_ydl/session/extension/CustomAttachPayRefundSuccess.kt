/*
 * Exposes the top-level fields of a fastjson object kept by parseData as properties read on
 * demand. packData returns that same object, or a new empty one if parseData was never called. uid
 * and doctorUid never return null and use an empty string instead.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

class CustomAttachPayRefundSuccess : CustomAttachment(113) {
    private var data: JSONObject? = null

    val businessId: String? get() = data?.getString("businessId")

    val doctorTitle: String? get() = data?.getString("doctorTitle")

    val doctorUid: String get() = data?.getString("doctorUid") ?: ""

    val doctorUrl: String? get() = data?.getString("doctorUrl")

    val linkWord: String? get() = data?.getString("linkWord")

    /**
     * This updates the stored object in place, so the change is packed.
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
