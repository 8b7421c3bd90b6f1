/*
 * Exposes a time-change appointment payload through getters over the JSON stored by parseData, and
 * packData returns that same object. The uid and doctorUid fields fall back to empty text, and the
 * other fields fall back to null.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

/**
 * 修改时间预约
 */
class CustomAttachModifyTimeOldFailTip : CustomAttachment(114) {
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
     * getInteger gives null when the key is absent, unlike getIntValue, so callers can tell a
     * missing version from 0.
     */
    fun getVersion(): Int? {
        return data?.getInteger("version")
    }

    /**
     *  standardOrderType    标准订单类型
     */
    var standardOrderType: String = ""
        get() = data?.getString("standardOrderType") ?: ""
        set(value) {
            // The value goes into the stored payload when one exists, which is where the getter
            // and packData read it from.
            data?.put("standardOrderType", value)
            field = value
        }
}
