/*
 * Read-only card over a JSON object, built with 118 passed to CustomAttachment. parseData keeps
 * the object, each getter reads one key from it, and packData returns that object, or an empty one
 * before parsing.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/**
 * 咨询成交
 */
class CustomAttachConsultConfirmComplete : CustomAttachment(118) {
    private var data: JSONObject? = null


    /**
     * kindStatus and kind1Status live only in this instance; they are never read from or written
     * to data.
     */
    var kindStatus: Int = 0

    var kind1Status: Int = 0

    val kind : Int
      get() = data?.getInteger("kind") ?: 0
    val serviceId: String?
        get() = data?.getString("serviceId")
    val orderId: String?
        get() = data?.getString("orderId")
    val doctorTitle: String?
        get() = data?.getString("doctorTitle")
    val doctorUrl: String?
        get() = data?.getString("doctorUrl")
    /**
     * Returns an empty array, not null, when the key is missing or parseData has not run.
     */
    val confirmUids : JSONArray
      get() = data?.getJSONArray("confirmUids") ?: JSONArray()
    val status : Int?
        get() = data?.getInteger("status")
    val serviceType: String?
        get() = data?.getString("serviceType")

    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

    override fun parseData(data: JSONObject) {
        this.data = data
    }
}
