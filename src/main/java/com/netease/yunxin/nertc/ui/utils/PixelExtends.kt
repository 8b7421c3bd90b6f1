/*
 * Converts dp to pixels by display density; for example, 10 dp at density 2.75 gives 27.5 + 0.5,
 * truncated to 28.
 */
package com.netease.yunxin.nertc.ui.utils

import android.content.Context

/**
 * dp转px
 */
fun Int.dip2Px(context: Context): Int {
    val scale = context.applicationContext.resources.displayMetrics.density
    return (this * scale + 0.5f).toInt()
}
