/*
 * Exposes an auto-confirmed appointment status payload as properties over the JSON stored by
 * parseData, which packData returns unchanged. uid and doctorUid fall back to empty text,
 * confirmUids falls back to a new empty array, and the other fields fall back to null.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/**
 * class for 预约自动确认同步状态信息提示
 */
class CustomAttachOrderAutoConfirmTip : CustomAttachment(108) {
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
     * A present array is the live one inside the payload, so edits to it show up in packData.
     */
    val confirmUids: JSONArray get() = data?.getJSONArray("confirmUids") ?: JSONArray()

    /**
     *  standardOrderType    标准订单类型
     */
    var standardOrderType: String = ""
        get() = data?.getString("standardOrderType") ?: ""
        set(value) {
            // Writes into the stored payload, so the getter and packData see the new value once
            // data is set.
            data?.put("standardOrderType", value)
            field = value
        }
}
