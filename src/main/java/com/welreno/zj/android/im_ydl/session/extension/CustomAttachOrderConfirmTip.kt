/*
 * Wraps a fastjson object passed to parseData and exposes its fields as properties read from it on
 * each access. packData returns that same object, or a new empty one if nothing was parsed. Before
 * parsing, nullable getters return null, and the others fall back to an empty string or an empty
 * array.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class CustomAttachOrderConfirmTip constructor() : CustomAttachment(107) {
    private var data: JSONObject? = null

    val businessId: String? get() = data?.getString("businessId")

    val confirmUids: JSONArray get() = data?.getJSONArray("confirmUids") ?: JSONArray()

    val doctorTitle: String? get() = data?.getString("doctorTitle")

    val doctorUid: String get() = data?.getString("doctorUid") ?: ""

    val doctorUrl: String? get() = data?.getString("doctorUrl")

    val linkWord: String? get() = data?.getString("linkWord")

    /**
     * Setting writes into the parsed object so packData sends the change, and reads come only from
     * data.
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
