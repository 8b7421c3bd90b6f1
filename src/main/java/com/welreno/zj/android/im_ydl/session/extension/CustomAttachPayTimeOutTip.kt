/*
 * Card built with 104 passed to CustomAttachment. Its getters read keys from the JSON object
 * stored by parseData. Only standardOrderType can be written back, and that write happens only
 * once data is set. packData returns the stored object, or a new empty one before parsing.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

/**
 * 支付失败 （服务订单关闭)
 */
class CustomAttachPayTimeOutTip : CustomAttachment(104) {
    private var data: JSONObject? = null

    var standardOrderType: String = ""
        get() = data?.getString("standardOrderType") ?: ""
        set(value) {
            data?.put("standardOrderType", value)
            field = value
        }

    val businessId: String?
        get() = data?.getString("businessId")
    /**
     * Falls back to "" when the key or data is missing, whereas the nullable getters return null.
     */
    val doctorUid: String  //医生uid
        get() = data?.getString("doctorUid")?:""

    val uid: String  //用户uid
        get() = data?.getString("uid")?:""

    val url: String?
        get() = data?.getString("url")


    val title: String?
        get() = data?.getString("title")
    val linkWord: String?
        get() = data?.getString("linkWord")
    val doctorTitle: String?
        get() = data?.getString("doctorTitle")
    val doctorUrl: String?
        get() = data?.getString("doctorUrl")

    /**
     * Unlike the other cards, a missing "version" gives null here instead of 0.
     */
    val version: Int?
        get() = data?.getInteger("version")


    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

    override fun parseData(data: JSONObject) {
        this.data = data
    }
}
