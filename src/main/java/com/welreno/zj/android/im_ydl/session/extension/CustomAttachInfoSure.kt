/*
 * Reads the fields of a confirmation payload from the JSON stored by parseData, which packData
 * returns unchanged.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class CustomAttachInfoSure : CustomAttachment(120) {
    private var data: JSONObject? = null

    override fun parseData(data: JSONObject) {
        this.data = data
    }

    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

    val doctorDetailUrl: String? get() = data?.getString("doctorDetailUrl")

    val linkword: String? get() = data?.getString("linkword")

    val doctorTitle: String? get() = data?.getString("doctorTitle")

    /**
     * When present, this is the array held inside the payload, so changing it changes packData
     * output; otherwise a new, detached empty array is returned.
     */
    val confirmUids: JSONArray get() = data?.getJSONArray("confirmUids") ?: JSONArray()
}
