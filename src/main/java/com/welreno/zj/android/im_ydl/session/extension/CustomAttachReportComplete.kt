/*
 * Exposes the doctor title and doctor URL of a report-card attachment, each defaulting to an empty
 * string, and packs back the same object parseData received.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

//医生已出报告卡片
class CustomAttachReportComplete  : CustomAttachment(119) {
    private var data: JSONObject? = null

    val doctorTitle: String
        get() = data?.getString("doctorTitle") ?: ""

    val doctorUrl: String
        get() = data?.getString("doctorUrl") ?: ""

    override fun parseData(data: JSONObject) {
        this.data = data
    }

    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

}
