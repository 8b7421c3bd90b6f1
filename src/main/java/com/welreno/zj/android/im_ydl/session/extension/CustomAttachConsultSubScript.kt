/*
 * Card built with 27 passed to CustomAttachment. It reads nearly all its values from the JSON
 * object stored by parseData. Only standardOrderType writes back into that object. kind, version
 * and isPackage accept assignments, but their getters read data, so an assigned value is never
 * seen. kind2Status and flag exist only locally. packData returns the stored object, or a new
 * empty one before parsing.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

/**
 * 咨询订阅
 */
class CustomAttachConsultSubScript : CustomAttachment(27) {
    private var data: JSONObject? = null



    var standardOrderType: String = ""
        get() = data?.getString("standardOrderType") ?: ""
        set(value) {
            // Skipped while data is null, so before parseData the value is lost to the getter.
            data?.put("standardOrderType", value)
            field = value
        }


    //设值只写本地字段，取值读 data
    var kind: Int = 1
        get() = data?.getInteger("kind") ?: 1

    /**
     * kind2Status and flag are not tied to any JSON key, so packData leaves them out.
     */
    var kind2Status: Int = 0


    public var flag: Int = 0

    //设值只写本地字段，取值读 data
    var version: Int = 0
        get() = data?.getInteger("version") ?: 0

    //设值只写本地字段，取值读 data
    public var isPackage: Int = 0
        get() = data?.getInteger("isPackage") ?: 0

    val orderDetailUrl: String?
        get() = data?.getString("orderDetailUrl")
    val doctorUid: String  //医生uid
        get() = data?.getString("doctorUid")?:""

    val uid: String  //用户uid
        get() = data?.getString("uid")?:""

    val url: String?
        get() = data?.getString("url")

    val modifyAppointUrl: String?
        get() = data?.getString("modifyAppointUrl")

    val doctorDetailUrl: String?
        get() = data?.getString("doctorDetailUrl")
    val newBookingTime: String?
        get() = data?.getString("newBookingTime")
    val newOrderId: String?
        get() = data?.getString("newOrderId")
    /**
     * Reads the key "consultDuration", not "consultTime".
     */
    val consultTime: String?
        get() = data?.getString("consultDuration")
    val oldBookingTime: String?
        get() = data?.getString("oldBookingTime")
    val title: String?
        get() = data?.getString("title")
    /**
     * Read as Long, so a missing key gives null.
     */
    val orderId: Long?
        get() = data?.getLong("orderId")
    val linkword: String?
        get() = data?.getString("linkword")
    /**
     * Reads "serviceType" under a different property name.
     */
    val consultType: String?
        get() = data?.getString("serviceType")
    val doctorTitle: String?
        get() = data?.getString("doctorTitle")
    val userTitle: String?
        get() = data?.getString("userTitle")
    val serviceTime: String?
        get() = data?.getString("serviceTime")
    val orderAmount: String?
        get() = data?.getString("orderAmount")
    val totalSegmentNum: String?
        get() = data?.getString("totalSegmentNum")
    val usedSegmentNum: String?
        get() = data?.getString("usedSegmentNum")
    val availableSegmentNum: String?
        get() = data?.getString("availableSegmentNum")
    /**
     * Reads "bookingTime" under the name consultDate.
     */
    val consultDate: String?
        get() = data?.getString("bookingTime")
    val productName: String?
        get() = data?.getString("productName")


    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

    override fun parseData(data: JSONObject) {
        this.data = data
    }
}
