/*
 * Holds the attachment object given to parseData and reads six string fields from it on demand,
 * each null when the key or the object is missing. packData returns that same object, or a new
 * empty one if parseData never ran.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

class CustomAttachSubmitCommentsTip  : CustomAttachment(110) {
    private var data: JSONObject? = null

    fun getTitle(): String? {
        return data?.getString("title")
    }
    fun getLinkWord(): String? {
        return data?.getString("linkWord")
    }
    fun getUrl(): String? {
        return data?.getString("url")
    }
    fun getDoctorTitle(): String? {
        return data?.getString("doctorTitle")
    }

    fun getDoctorUrl(): String? {
        return data?.getString("doctorUrl")
    }
    fun getBusinessId(): String? {
        return data?.getString("businessId")
    }

    override fun parseData(data: JSONObject) {
        this.data = data
    }

    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

}
