/*
 * Reads an attachment whose fields come from two levels. Identifiers, title, version, doctor
 * title, user title and doctor buttons come from the top-level object. URLs, service, segment,
 * amount, time and booking data come from its nested content object. Nothing is cached: each
 * getter re-reads the stored object, and list fields are built by AttachmentFormatter from the
 * stored JSON text.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

import app.booking.BookingTimesItem as BookingTime
import app.booking.ButtonsBean as DoctorButton

import util.AttachmentFormatter

class CustomAttachTimeRemaining  : CustomAttachment(106) {
    private var data: JSONObject? = null

    fun getUid(): String {
        return data?.getString("uid") ?: ""
    }

    fun getDoctorUid(): String {
        return data?.getString("doctorUid") ?: ""
    }

    /**
     * Reads always go to data, so a value set before parseData is not returned; the setter also
     * writes into data, which packData then returns.
     */
    var standardOrderType: String = ""
        get() = data?.getString("standardOrderType") ?: ""
        set(value) {
            data?.put("standardOrderType", value)
            field = value
        }

    fun getTitle(): String? {
        return data?.getString("title")
    }

    fun getBusinessId(): String? {
        return data?.getString("businessId")
    }

    fun getUserUrl(): String? {
        return content?.getString("userUrl")
    }

    fun getDoctorUrl(): String? {
        return content?.getString("doctorUrl")
    }

    fun getServiceTitle(): String? {
        return content?.getString("serviceTitle")
    }

    /**
     * The property name differs from its key: consultType reads serviceType, and orderServiceTime
     * below reads serviceTime.
     */
    val consultType: String?
        get() = content?.getString("serviceType")

    val totalSegmentNum: String?
        get() = content?.getString("totalSegmentNum")

    val usedSegmentNum: String?
        get() = content?.getString("usedSegmentNum")

    val availableSegmentNum: String?
        get() = content?.getString("availableSegmentNum")

    val orderAmount: String?
        get() = content?.getString("orderAmount")

    val orderServiceTime: String?
        get() = content?.getString("serviceTime")

    val bookingTimes: List<BookingTime>?
        get() = AttachmentFormatter.bookingTimesFormat(content?.getString("bookingTimes"))



    val version: Int?
        get() = data?.getInteger("version")



    override fun parseData(data: JSONObject) {
        this.data = data
    }

    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

    /**
     * Top-level keys mix styles: this reads doctorTitle, while getUser_title reads user_title.
     */
    fun getDoctor_title() : String? {
        return data?.getString("doctorTitle")
    }
    fun getUser_title() : String? {
        return data?.getString("user_title")
    }

    /**
     * Fetched anew on each access. It is null when parseData has not run or the key is absent,
     * which makes every content-based getter null too.
     */
    val content: JSONObject?
        get() = data?.getJSONObject("content")

    /**
     * 附带的按钮
     */
    val doctorButtons: List<DoctorButton>?
        get() = AttachmentFormatter.bottomFormat(data?.getString("doctorButtons"))

}
