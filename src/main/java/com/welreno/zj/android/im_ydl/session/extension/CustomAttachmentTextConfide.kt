/*
 * Carries a doctor title, a doctor URL and link wording as a custom attachment whose type number
 * comes from the caller rather than being fixed. The three strings are converted to and from a
 * fastjson JSONObject under matching keys. @JvmOverloads lets Java callers pass only the type and
 * leave the trailing strings empty.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

class CustomAttachmentTextConfide @JvmOverloads constructor(type: Int,doctorTitle: String = "",doctorUrl: String = "",linkWord: String = "")
    : CustomAttachment(type) {

    private val KEY_DOCTOR_TITLE = "doctorTitle"

    private val KEY_DOCTOR_URL = "doctorUrl"

    private val KEY_LINK_WORD = "linkWord"

    private var doctorTitle: String = doctorTitle

    private var doctorUrl: String= doctorUrl

    private var linkWord: String = linkWord

    fun getDoctorTitle() = doctorTitle

    fun getDoctorUrl() = doctorUrl

    fun getLinkWord() = linkWord 


    override fun packData(): JSONObject {
        val data = JSONObject()
        data[KEY_DOCTOR_TITLE] = doctorTitle
        data[KEY_DOCTOR_URL] = doctorUrl
        data[KEY_LINK_WORD] = linkWord
        return data
    }

    /**
     * A null object is ignored, and the fields keep their constructed values.
     */
    override fun parseData(data: JSONObject?) {
        data?.let {
            doctorTitle = it.getString(KEY_DOCTOR_TITLE)
            doctorUrl = it.getString(KEY_DOCTOR_URL)
            linkWord = it.getString(KEY_LINK_WORD)
        }
    }

}
