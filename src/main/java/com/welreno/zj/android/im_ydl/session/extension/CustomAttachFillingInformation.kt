/*
 * Wraps the JSON payload of a form-filling message, which parseData stores by reference and
 * packData returns. Each field is read as a nullable string that is null before parsing or when
 * its key is absent.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

class CustomAttachFillingInformation : CustomAttachment(121) {

    /**
     * This is not part of the JSON payload, so packData does not carry it.
     */
    var status = 0
    private var data: JSONObject? = null

    override fun parseData(data: JSONObject) {
        this.data = data
    }

    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

    val uid: String? get() = data?.getString("uid")

    val title: String? get() = data?.getString("title")

    val serviceTitle: String? get() = data?.getString("serviceTitle")

    val url: String? get() = data?.getString("url")

    val orderId: String? get() = data?.getString("orderId")

    val doctorId: String? get() = data?.getString("doctorId")

    val doctorName: String? get() = data?.getString("doctorName")

    val uidDoctor: String? get() = data?.getString("uidDoctor")

    val kind: String? get() = data?.getString("kind")

}
