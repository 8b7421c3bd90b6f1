/*
 * Groups nullable Agora parameters, a target URL string and an integer result type.
 */
package com.welreno.zj.android.bean

import app.model.AgoraParamsUserBean

data class WeldaZaAgoraBean(
    val agoraParams: AgoraParamsUserBean?,
    val goToUrl: String?,
    val resultType: Int?
)
