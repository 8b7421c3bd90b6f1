/*
 * Holds one compile-time string type code for message details, reachable without an instance.
 */
package com.welreno.zj.android.activity.msgdetail

interface MsgDetailConstants {
    companion object {
        const val TYPE_ANNUAL_REVIEW: String = "26"
    }
}
