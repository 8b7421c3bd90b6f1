/*
 * A single onClick callback, with no arguments and no result.
 */
package com.welreno.zj.android.utils

/**
 * 分享更多事件
 */
interface ShareMoreAction {
    fun onClick()
}
