/*
 * Chat attachment for a confide payment-success message. It stores the raw JSON from parseData and
 * returns it from packData, or an empty JSONObject if nothing was parsed. The getters read
 * title.doctor, rows[0] and rows[1], and the name and url of the first buttons.doctor entry.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

/**
 * 树洞支付成功
 */
class CustomAttachConfidePaySuccess : CustomAttachment(123) {

    private var data: JSONObject? = null

    override fun parseData(data: JSONObject) {
        this.data = data
    }

    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

    fun getTitle(): String? {
        return data?.getJSONObject("title")?.getString("doctor")
    }

    fun getGoodTitle(): String? {
        return data?.getJSONArray("rows")?.getString(0)
    }

    fun getTime(): String? {
        return data?.getJSONArray("rows")?.getString(1)
    }

    fun getButtonText(): String {
        if (data == null) return ""
        return (data!!.getJSONObject("buttons").getJSONArray("doctor")[0] as JSONObject).getString("name")
    }

    fun getUrl(): String? {
        if (data == null) return ""
        return (data!!.getJSONObject("buttons").getJSONArray("doctor")[0] as JSONObject).getString("url")
    }
}
