/*
 * Reads fields from a fastjson object stored by parseData: identifiers and titles come from the
 * top level, while amount, service details, url and the three segment counts come from the nested
 * content object, fetched again on each access. packData returns the stored object or a fresh
 * empty one. status is a separate field that is neither read from nor written to the payload.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

class CustomAttachPayRefund : CustomAttachment(111) {
    private var data: JSONObject? = null

    val availableSegmentNum: String? get() = content?.getString("availableSegmentNum")

    val businessId: String? get() = data?.getString("businessId")
    val content: JSONObject? get() = data?.getJSONObject("content")

    val doctorTitle: String? get() = data?.getString("doctorTitle")
    val doctorUid: String get() = data?.getString("doctorUid") ?: ""
    val doctorUrl: String? get() = content?.getString("doctorUrl")
    val orderAmount: String? get() = content?.getString("orderAmount")
    /**
     * Setting writes into the parsed object so that packData includes it.
     */
    var standardOrderType: String = ""
        get() = data?.getString("standardOrderType") ?: ""
        set(value) {
            data?.put("standardOrderType", value)
            field = value
        }
    val serviceTime: String? get() = content?.getString("serviceTime")
    val serviceTitle: String? get() = content?.getString("serviceTitle")
    val serviceType: String? get() = content?.getString("serviceType")
    var status: Int = 0
    val title: String? get() = data?.getString("title")
    val totalSegmentNum: String? get() = content?.getString("totalSegmentNum")
    val uid: String get() = data?.getString("uid") ?: ""
    val url: String? get() = content?.getString("url")
    val usedSegmentNum: String? get() = content?.getString("usedSegmentNum")
    /**
     * This is null when the key is missing or nothing has been parsed.
     */
    val version: Int? get() = data?.getInteger("version")

    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

    override fun parseData(data: JSONObject) {
        this.data = data
    }

}
