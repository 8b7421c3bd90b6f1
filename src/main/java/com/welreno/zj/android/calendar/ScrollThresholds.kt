package com.welreno.zj.android.calendar

/**
 * 下拉阈值
 */
const val SCROLL_THRESHOLD = 100
