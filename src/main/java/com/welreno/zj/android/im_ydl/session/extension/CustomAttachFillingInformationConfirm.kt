/*
 * Exposes a questionnaire-reminder payload as string properties read straight from the parsed
 * JSON, which packData returns as the same object. uid and doctorUid fall back to empty text, and
 * the other fields are null when missing.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

//预约提交问卷提醒
class CustomAttachFillingInformationConfirm : CustomAttachment(122) {
    private var data: JSONObject? = null

    override fun parseData(data: JSONObject) {
        this.data = data
    }

    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

    val uid: String get() = data?.getString("uid") ?: ""

    val title: String? get() = data?.getString("title")

    val url: String? get() = data?.getString("url")

    val linkWord: String? get() = data?.getString("linkWord")

    val doctorTitle: String? get() = data?.getString("doctorTitle")

    val businessId: String? get() = data?.getString("businessId")

    val doctorUid: String get() = data?.getString("doctorUid") ?: ""

    val doctorUrl: String? get() = data?.getString("doctorUrl")

    /**
     *  standardOrderType    标准订单类型
     */
    var standardOrderType: String = ""
        get() = data?.getString("standardOrderType") ?: ""
        set(value) {
            // Writing into the stored object makes the new value visible to the getter and
            // includes it in packData output. Before parseData the write is skipped, and the
            // getter still returns empty text.
            data?.put("standardOrderType", value)
            field = value
        }

}
