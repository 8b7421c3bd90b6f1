/*
 * Chat attachment for a confide booking-success message that keeps the received JSON as it is and
 * reads fields from it on demand. parseData stores the object, and packData returns that same
 * object, or an empty JSONObject before any parse. A parse followed by a pack therefore keeps
 * every field, including fields that have no getter.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

/**
 * 树洞 - 预约成功
 *
 * 数据字段：productName、orderDetailUrl、doctorTitle、doctorDetailUrl、bookingTime、
 * uid、bookingStartTimeStamp、bookingEndTimeStamp
 */
class CustomAttachConfideAppointmentSuccess : CustomAttachment(130) {
    private var data: JSONObject? = null

    override fun parseData(data: JSONObject) {
        this.data = data
    }

    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

    fun getProductName(): String? {
        return data?.getString("productName")
    }

    fun getOrderDetailUrl(): String? {
        return data?.getString("orderDetailUrl")
    }

    fun getDoctorTitle(): String? {
        return data?.getString("doctorTitle")
    }

    fun getDoctorDetailUrl(): String? {
        return data?.getString("doctorDetailUrl")
    }

    fun getBookingTime(): String? {
        return data?.getString("bookingTime")
    }

    /**
     * This getter and all the others return null until parseData has run.
     */
    fun getUid(): Long? {
        return data?.getLong("uid")
    }

    fun getBookingStartTimeStamp(): Long? {
        return data?.getLong("bookingStartTimeStamp")
    }

    fun getBookingEndTimeStamp(): Long? {
        return data?.getLong("bookingEndTimeStamp")
    }
}
