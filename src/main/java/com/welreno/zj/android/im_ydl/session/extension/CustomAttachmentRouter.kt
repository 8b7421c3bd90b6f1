/*
 * Keeps the object passed to parseData and returns it from packData.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson

import app.booking.RouteMessageBean as RouteItem

/**
 * description:  自定义链接消息
 */
class CustomAttachmentRouter : CustomAttachment(134) {

    private var data: JSONObject? = null


    val routeList: List<RouteItem>?
        get() {
            val gson = Gson()
            // Parses the JSON text under value with Gson and RouteListToken into route items,
            // re-parsing on every access. It is null when the key is absent.
            return gson.fromJson(data?.getString("value"), RouteListToken().getType())
        }

    override fun parseData(data: JSONObject) {
        this.data = data
    }

    override fun packData(): JSONObject {
        return data ?: JSONObject()
    }
}
