/*
 * Holds one parsed fastjson object whose fields are read on demand, except flag, which parseData
 * copies out and packData writes back. Example: parsing a payload with flag 2, then setting flag
 * to 5, makes packData return that object with flag 5.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class CustomAttachOrderReservedWaitSure constructor() : CustomAttachment(117) {
    private var data: JSONObject? = null

    var flag: Int = 0

    override fun packData(): JSONObject {
        // This only reaches the object when parseData has run; otherwise the empty result carries
        // no flag.
        data?.put("flag", flag)
        return data ?: JSONObject()
    }

    override fun parseData(data: JSONObject) {
        // A missing flag becomes 0, and the stored reference then serves the getters below.
        flag = data.getInteger("flag") ?: 0
        this.data = data
    }

    val bookingTime: String? get() = data?.getString("bookingTime")

    val confirmUids: JSONArray get() = data?.getJSONArray("confirmUids") ?: JSONArray()

    val doctorDetailUrl: String? get() = data?.getString("doctorDetailUrl")

    val doctorTitle: String? get() = data?.getString("doctorTitle")

    val kind: Int? get() = data?.getInteger("kind")

    val orderId: Long? get() = data?.getLong("orderId")

}
