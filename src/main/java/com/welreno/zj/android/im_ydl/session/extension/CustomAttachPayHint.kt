/*
 * Reads a fastjson payload stored by parseData that is split across two levels. IDs, titles and
 * segment counts sit at the top, while doctorUrl, linkWord, orderAmount, the service fields and
 * url come from the nested content object, which is looked up again on every access. packData
 * returns the stored object, or a new empty one before parsing. orderType is a plain field that
 * parseData and packData never touch.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject
import app.booking.ButtonsBean
import util.AttachmentFormatter

class CustomAttachPayHint : CustomAttachment(102) {
    private var data: JSONObject? = null

    val availableSegmentNum: String? get() = data?.getString("availableSegmentNum")

    val businessId: String? get() = data?.getString("businessId")
    /**
     * Passes the raw buttons value as a string to AttachmentFormatter.bottomFormat, which is
     * called with null when nothing has been parsed.
     */
    val buttons: List<ButtonsBean>? get() = AttachmentFormatter.bottomFormat(data?.getString("buttons"))
    val content: JSONObject? get() = data?.getJSONObject("content")

    val doctorTitle: String get() = data?.getString("doctorTitle") ?: ""
    val doctorUid: String get() = data?.getString("doctorUid") ?: ""
    /**
     * This is null when content is missing, even if the top-level object exists.
     */
    val doctorUrl: String? get() = content?.getString("doctorUrl")
    val linkWord: String? get() = content?.getString("linkWord")
    val orderAmount: String? get() = content?.getString("orderAmount")
    var orderType: Int? = 0
    /**
     * Setting edits the parsed object in place, and reads come only from data.
     */
    var standardOrderType: String = ""
        get() = data?.getString("standardOrderType") ?: ""
        set(value) {
            data?.put("standardOrderType", value)
            field = value
        }
    val serviceName: String? get() = content?.getString("serviceName")
    val serviceTime: String? get() = content?.getString("serviceTime")
    val serviceType: String? get() = content?.getString("serviceType")
    val title: String get() = data?.getString("title") ?: ""

    val totalSegmentNum: String? get() = data?.getString("totalSegmentNum")

    val uid: String get() = data?.getString("uid") ?: ""

    val url: String? get() = content?.getString("url")

    val usedSegmentNum: String? get() = data?.getString("usedSegmentNum")

    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

    override fun parseData(data: JSONObject) {
        this.data = data
    }
}
