/*
 * Holds a titled location (address, longitude, latitude and a coordinate-type tag that defaults to
 * "BD09LL") as a custom attachment and converts it to and from a fastjson JSONObject. packData
 * writes the five fields under the KEY_ constants and parseData reads them back from the same
 * keys, so packing and then parsing into a fresh instance restores every field. Every constructor
 * parameter has a default, so an empty instance can be built first and filled by parseData.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

/**
 * 位置消息 自定义消息
 */
class CustomAttachmentStoreInfo constructor(title: String = "", address: String = "", longitude: Double = 0.0, latitude: Double = 0.0, coord_type: String = "BD09LL")
    : CustomAttachment(125) {


    private val KEY_TITLE = "title"

    private val KEY_ADDRESS = "address"

    private val KEY_LONGITUDE = "longitude"

    private val KEY_LATITUDE = "latitude"

    private val KEY_COORD_TYPE = "coord_type"

    private var title: String = title
    
    private var address: String = address

    private var longitude: Double = longitude

    private var latitude: Double = latitude

    private var coord_type: String = coord_type

    fun getTitle() = title

    fun getAddress() = address

    fun getLongitude() = longitude

    fun getLatitude() = latitude

    fun getCoord_type() = coord_type




    override fun packData(): JSONObject {
        val data = JSONObject()
        data[KEY_TITLE] = title
        data[KEY_ADDRESS] = address
        data[KEY_LONGITUDE] = longitude
        data[KEY_LATITUDE] = latitude
        data[KEY_COORD_TYPE] = coord_type
        return data
    }

    /**
     * A null object changes nothing and leaves the fields as constructed; otherwise all five
     * fields are overwritten from the object.
     */
    override fun parseData(data: JSONObject?) {
        data?.let {
            title = it.getString(KEY_TITLE)
            address = it.getString(KEY_ADDRESS)
            longitude = it.getDoubleValue(KEY_LONGITUDE)
            latitude = it.getDoubleValue(KEY_LATITUDE)
            coord_type = it.getString(KEY_COORD_TYPE)
        }
    }

}
