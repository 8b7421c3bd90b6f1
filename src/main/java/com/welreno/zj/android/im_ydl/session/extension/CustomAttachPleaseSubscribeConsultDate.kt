/*
 * Gives typed access to an attachment payload of doctor, user, order, segment-count and
 * booking-time fields, kept as the raw fastjson object passed to parseData. Every getter reads
 * from that object at call time, so nothing is cached and all getters yield null or an empty
 * string until parseData runs. The booking_times key is exposed twice: as a raw JSONArray and,
 * through Gson with BookingTimesToken, as a list of BookingTime.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson

import app.booking.BookingTimesItem as BookingTime

class CustomAttachPleaseSubscribeConsultDate  : CustomAttachment(29) {
    private var data: JSONObject? = null

    fun getUid(): String {
        return data?.getString("uid") ?: ""
    }

    val DoctorUid: String
        get() = data?.getString("doctorUid") ?: ""


    /**
     * The getter ignores the backing field and always reads data, so a value set before parseData
     * is not returned. The setter also writes into data, which makes the change show up in
     * packData.
     */
    var standardOrderType: String = ""
        get() = data?.getString("standardOrderType") ?: ""
        set(value) {
            data?.put("standardOrderType", value)
            field = value
        }

    val title: String?
        get() = data?.getString("title")

    val url: String?
        get() = data?.getString("url")

    val doctor_url: String?
        get() = data?.getString("doctor_url")

    val doctor_title: String?
        get() = data?.getString("doctor_title")

    val user_url: String?
        get() = data?.getString("user_url")

    val user_title: String?
        get() = data?.getString("user_title")

    val service_title: String?
        get() = data?.getString("service_title")

    val consult_type: String?
        get() = data?.getString("consult_type")

    val totalSegmentNum: String?
        get() = data?.getString("total_segment_num")

    val usedSegmentNum: String?
        get() = data?.getString("used_segment_num")

    val availableSegmentNum: String?
        get() = data?.getString("available_segment_num")

    val order_amount: String?
        get() = data?.getString("order_amount")

    val order_service_time: String?
        get() = data?.getString("order_service_time")

    val service_time: String?
        get() = data?.getString("service_time")

    val service_type: String?
        get() = data?.getString("service_type")


    val booking_times: JSONArray?
        get() = data?.getJSONArray("booking_times")

    private val booking: List<BookingTime>?
        get() {
            val gson = Gson()
            // Re-parses the JSON text of booking_times with a new Gson on each access, so each
            // call returns a fresh list. Gson gives null when the key is missing.
            return gson.fromJson(data?.getString("booking_times"), BookingTimesToken().getType())
        }


    val version: Int?
        get() = data?.getInteger("version")


    val bookingList: List<BookingTime>?
        get() = booking

    /**
     * Stores the given object itself rather than a copy, so later setter writes change the same
     * object that packData returns.
     */
    override fun parseData(data: JSONObject) {
        this.data = data
    }

    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

}
