package com.obtenia.ydl_av.chat.bean

import java.io.Serializable

/** The times of a consultation order (as the backend sends them) carried with a call. */
data class OrderTimeBean(
    val totalTime: Long,
    val serviceTime: Long,
    var remainingTime: Long,
    val apointTime: Long
) : Serializable
