/*
 * Formats a count of seconds as mm:ss, or as hh:mm:ss when the value reaches an hour.
 */
package com.netease.yunxin.nertc.ui.utils

import java.util.Locale

/**
 * 获取时间格式00:00
 */
fun Long.formatSecondTime(): String {
    if (this <= 0) return "00:00"
    val second = (this % 60).toInt()
    val minute = (this % 3600 / 60).toInt()
    val hour = (this % 360000 / 3600).toInt()
    // For example, 3725 gives 01:02:05 and 125 gives 02:05; zero and negative values give 00:00.
    return if (hour > 0) {
        String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second)
    } else {
        String.format(Locale.CHINA, "%02d:%02d", minute, second)
    }
}
