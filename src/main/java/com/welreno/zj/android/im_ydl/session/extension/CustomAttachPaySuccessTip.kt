/*
 * Keeps the fastjson object given to parseData and reads each top-level field from it when
 * accessed, so no values are copied at parse time. packData returns the kept object or, before any
 * parse, a new empty one.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

class CustomAttachPaySuccessTip : CustomAttachment(103) {
    private var data: JSONObject? = null
    val businessId: String? get() = data?.getString("businessId")

    val doctorTitle: String? get() = data?.getString("doctorTitle")

    val doctorUid: String get() = data?.getString("doctorUid") ?: ""

    val doctorUrl: String? get() = data?.getString("doctorUrl")

    val linkWord: String? get() = data?.getString("linkWord")

    /**
     * An assignment is written into the kept object only when one exists, and the getter reads
     * from that object.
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
