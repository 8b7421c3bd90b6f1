/*
 * Exposes a help-list attachment. Title, business id and version come from the top-level object,
 * while the help items and more link come from its nested content object. The helps list is built
 * by AttachmentFormatter from the JSON text of content's helps key, and title, version and moreUrl
 * default to empty strings.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

import app.booking.HelpsBean as HelpItem

import util.AttachmentFormatter

class CustomAttachWantToKnow  : CustomAttachment(109) {
    private var data: JSONObject? = null

    fun getTitle(): String {
        return data?.getString("title") ?: ""
    }
    fun getBusinessId(): String? {
        return data?.getString("businessId")
    }

    fun getVersion(): String {
        return data?.getString("version") ?: ""
    }

    val content: JSONObject?
        get() = data?.getJSONObject("content")

    val helps: List<HelpItem>?
        get() = AttachmentFormatter.helpsFormat(content?.getString("helps"))

    val moreUrl: String
        get() = content?.getString("moreUrl") ?: ""

    override fun parseData(data: JSONObject) {
        this.data = data
    }

    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

}
