/*
 * Holds one audio-call message, bundling caller identity, timing, signaling tokens and order
 * details in one Serializable value.
 */
package com.obtenia.ydl_av.chat.bean

import java.io.Serializable

/**
 * Every property has a default, so a bean can be built from partial data. The var fields may
 * change after construction, and a non-null orderTimeRespDto must itself be Serializable for the
 * bean to serialize.
 */
data class AudioMessageBean(
    var msgType: Int = 0,
    var channelId: String? = null,
    val userId: String? = null,
    val userIcon: String? = null,
    var userName: String? = null,
    val remainingTime: Long = 0,
    val totalDuration: Long = 0,
    val relationId: String? = null,

    val callId: String? = null,
    val msg: String? = null,
    val msgId: String? = null,
    val use: Boolean = true,
    var _require_peer_online: Int = 0,
    var businessType: Int = 0,
    var signalToken: String = "",
    var token: String = "",

    var uid: String = "",
    var userHeadImg: String = "",
    var phoneNu: String = "",
    var orderTimeRespDto: OrderTimeBean? = null,

    var orderDetailPage: String? = null,
    var orderId: String? = null,
    var orderServiceId: String? = null,
    var noteTitle: String? = null

): Serializable
