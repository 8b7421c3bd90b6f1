/*
 * Unlike the attachments that keep the raw object, this one copies eight keys into properties in
 * parseData and rebuilds a new object from them in packData. Any other keys in the incoming
 * payload are therefore dropped on a round trip. Senders build it through the secondary
 * constructor, and receivers through parseData.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject
import com.welreno.zj.android.im_ydl.enums.ShareMsgTypeEnum

class CustomAttachmentShareMsg() : CustomAttachment(30) {

    //跳转地址
    private val KEY_SHARE_JUMP_URL = "url"

    //分享类型
    private val KEY_SHARETYPE = "shareType"

    //分享的金额
    private val KEY_PRICE = "price"

    private val KEY_THE_WAY = "theWay"

    private val KEY_DURATION = "duration"

    //分享的转账Id
    private val KEY_CONFIDEDID = "confidedId"

    //分享的用户ID
    private val KEY_UID = "uid"

    //分享的医生ID
    private val KEY_DOCTORID = "doctorId"

    var shareUrl: String? = null
        private set

    var duration: String? = null
        private set

    var sharePrice: String? = null
        private set

    var shareType: Int = 0
        private set

    var confidedId: String? = null
        private set

    var doctorId: String? = null
        private set

    var uid: String? = null
        private set

    /**
     * The only publicly settable property. It stays an empty string unless assigned or parsed.
     */
    var theWay: String = ""


    /**
     * Builds a fresh object on every call from the current property values.
     */
    override fun packData(): JSONObject {
        var jsonObject: JSONObject = JSONObject()
        jsonObject.put(KEY_SHARE_JUMP_URL, shareUrl)
        jsonObject.put(KEY_PRICE, sharePrice)
        jsonObject.put(KEY_SHARETYPE, shareType)
        jsonObject.put(KEY_CONFIDEDID, confidedId)
        jsonObject.put(KEY_DOCTORID, doctorId)
        jsonObject.put(KEY_UID, uid)
        jsonObject.put(KEY_DURATION, duration)
        jsonObject.put(KEY_THE_WAY, theWay)
        return jsonObject
    }

    override fun parseData(data: JSONObject) {
        shareUrl = data.getString(KEY_SHARE_JUMP_URL)
        sharePrice = data.getString(KEY_PRICE)
        shareType = data.getInteger(KEY_SHARETYPE).toInt()
        confidedId = data.getString(KEY_CONFIDEDID)
        doctorId = data.getString(KEY_DOCTORID)
        uid = data.getString(KEY_UID)
        this.duration = data.getString(KEY_DURATION)
        this.theWay = data.getString(KEY_THE_WAY)
    }

    /**
     * Sets six of the eight fields, with shareType taken from the enum's value(). Duration stays
     * null and theWay stays empty until assigned.
     */
    constructor(
            url: String?, money: String?, confidedId: String?, doctorId: String?, uid: String?,
            typeEnum: ShareMsgTypeEnum
    ) : this() {
        this.shareUrl = url
        this.sharePrice = money
        this.shareType = typeEnum.value()
        this.confidedId = confidedId
        this.doctorId = doctorId
        this.uid = uid
    }
}
