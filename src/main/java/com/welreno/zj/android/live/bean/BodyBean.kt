/*
 * Mutable model of a message body that holds sender display fields, an optional text element and
 * optional images.
 */
package com.welreno.zj.android.live.bean

import app.model.CustomV2TIMImage as CustomImageBean
import com.tencent.imsdk.v2.V2TIMTextElem

/**
 * Every property has a default, so the class also gets a no-argument constructor.
 */
data class BodyBean(
    var elemType: Int = 0,
    var customData: String? = null,
    var faceURL: String = "",
    var nickName: String = "",
    var customType: Int = 1001,
    var textElem: V2TIMTextElem? = null,
    var bigImage: CustomImageBean? = null,
    var smallImage: CustomImageBean? = null,
    var random: Long = 0
)
