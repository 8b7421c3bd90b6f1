/*
 * Wraps a JSON object as a typed card for the message session. parseData stores the incoming
 * object, and almost every property reads its value from that object through a getter. Setters
 * write into the object only after parseData has run. packData returns that same object, so any
 * edits made through the setters go back out. kindStatus and kind1Status are the exceptions: they
 * are read from local fields, not from the JSON.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

/**
 * Passes 38 to the CustomAttachment constructor. Apart from the two status fields, the card keeps
 * no readable state outside data.
 */
class CustomAttachConsultConfirm : CustomAttachment(38) {
    /**
     * Stays null until parseData runs. After that it is the very object the caller passed in, so
     * setter writes change the caller's JSON too.
     */
    private var data: JSONObject? = null

    var standardOrderType: String = ""
        get() = data?.getString("standardOrderType") ?: ""
        set(value) {
            // On a fresh card the ?. skips the put and only the backing field changes, which the
            // getter never reads. Setting "A" before parseData still reads back "".
            data?.put("standardOrderType", value)
            // The backing field is written but the getter above ignores it. Every property in this
            // class except kindStatus and kind1Status has this pattern.
            field = value
        }

    /**
     * A missing "kind" key reads as 0. After parseData of {"kind":2}, setting kind = 5 puts 5 into
     * data, so the getter and packData both give 5.
     */
    var kind: Int = 0
        get() = data?.getInteger("kind") ?: 0
        set(value) {
            data?.put("kind", value)
            field = value
        }

    //开始服务时间
    var startServiceTime: String = ""
        get() = data?.getString("startServiceTime") ?: ""
        set(value) {
            data?.put("startServiceTime", value)
            field = value
        }

    //服务预约时间
    var serviceAppointmentTime: String = ""
        get() = data?.getString("serviceAppointmentTime") ?: ""
        set(value) {
            data?.put("serviceAppointmentTime", value)
            field = value
        }
    //实际服务时间
    var realityServiceTime: String = ""
        get() = data?.getString("realityServiceTime") ?: ""
        set(value) {
            data?.put("realityServiceTime", value)
            field = value
        }

    //取值读本地字段，不读 data
    var kindStatus: Int = 0
        set(value) {
            // kindStatus has the default getter, so it returns the last value set here. A
            // "kindStatus" key in parsed JSON is not read, and the property stays 0 until it is
            // set.
            data?.put("kindStatus", value)
            field = value
        }

    //取值读本地字段，不读 data
    var kind1Status: Int = 0
        set(value) {
            // Same split as kindStatus: the put mirrors the value into data when present, but
            // reads use only the local field.
            data?.put("kind1Status", value)
            field = value
        }

    var version: Int = 0
        get() = data?.getInteger("version") ?: 0
        set(value) {
            data?.put("version", value)
            field = value
        }

    var doctorUid: String = ""
        get() = data?.getString("doctorUid") ?: ""
        set(value) {
            data?.put("doctorUid", value)
            field = value
        }
    var doctor_id: String = ""
        get() = data?.getString("doctor_id") ?: ""
        set(value) {
            data?.put("doctor_id", value)
            field = value
        }

    /**
     * The getter has no fallback, so a missing "title" key returns null, not the initial "". The
     * nullable String properties below behave the same way.
     */
    var title: String? = ""
        get() = data?.getString("title")
        set(value) {
            data?.put("title", value)
            field = value
        }

    var orderAmount: String? = ""
        get() = data?.getString("orderAmount")
        set(value) {
            data?.put("orderAmount", value)
            field = value
        }

    var uid: String = ""
        get() = data?.getString("uid") ?: ""
        set(value) {
            data?.put("uid", value)
            field = value
        }

    var orderId: String? = ""
        get() = data?.getString("orderId")
        set(value) {
            data?.put("orderId", value)
            field = value
        }

    /** Start of the booked service, epoch milliseconds; null when the card has none. */
    val bookingStartTimeStamp: Long?
        get() = data?.getLong("bookingStartTimeStamp")

    var url: String? = ""
        get() = data?.getString("url")
        set(value) {
            data?.put("url", value)
            field = value
        }

    var status: String? = ""
        get() = data?.getString("status")
        set(value) {
            data?.put("status", value)
            field = value
        }

    var serviceId: String? = ""
        get() = data?.getString("serviceId")
        set(value) {
            data?.put("serviceId", value)
            field = value
        }

    var doctorTitle: String? = ""
        get() = data?.getString("doctorTitle")
        set(value) {
            data?.put("doctorTitle", value)
            field = value
        }

    var evaluateUrl: String? = ""
        get() = data?.getString("evaluateUrl")
        set(value) {
            data?.put("evaluateUrl", value)
            field = value
        }

    var serviceType: String? = ""
        get() = data?.getString("serviceType")
        set(value) {
            data?.put("serviceType", value)
            field = value
        }

    var serviceTitle: String? = ""
        get() = data?.getString("serviceTitle")
        set(value) {
            data?.put("serviceTitle", value)
            field = value
        }

    /**
     * The key "service_Type" is separate from "serviceType" above; each property reads and writes
     * only its own key.
     */
    var service_Type: String? = ""
        get() = data?.getString("service_Type")
        set(value) {
            data?.put("service_Type", value)
            field = value
        }

    var userTitle: String? = ""
        get() = data?.getString("userTitle")
        set(value) {
            data?.put("userTitle", value)
            field = value
        }

    var linkWord: String? = ""
        get() = data?.getString("linkWord")
        set(value) {
            data?.put("linkWord", value)
            field = value
        }

    var totalSegmentNum: String? = ""
        get() = data?.getString("totalSegmentNum")
        set(value) {
            data?.put("totalSegmentNum", value)
            field = value
        }

    var serviceTime: String? = ""
        get() = data?.getString("serviceTime")
        set(value) {
            data?.put("serviceTime", value)
            field = value
        }

    var usedSegmentNum: String? = ""
        get() = data?.getString("usedSegmentNum")
        set(value) {
            data?.put("usedSegmentNum", value)
            field = value
        }

    var availableSegmentNum: String? = ""
        get() = data?.getString("availableSegmentNum")
        set(value) {
            data?.put("availableSegmentNum", value)
            field = value
        }

    var bookingTime: String? = ""
        get() = data?.getString("bookingTime")
        set(value) {
            data?.put("bookingTime", value)
            field = value
        }

    var doctorUrl: String? = ""
        get() = data?.getString("doctorUrl")
        set(value) {
            data?.put("doctorUrl", value)
            field = value
        }

    var userUrl: String? = ""
        get() = data?.getString("userUrl")
        set(value) {
            data?.put("userUrl", value)
            field = value
        }

    /**
     * Returns the parsed object with any setter edits. Before parseData it returns a new empty
     * object on each call, and writes to that object are not kept.
     */
    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }

    /**
     * A later call replaces data completely. Earlier setter writes stay in the old object, and the
     * getters now read only the new one.
     */
    override fun parseData(data: JSONObject) {
        this.data = data
    }
}
