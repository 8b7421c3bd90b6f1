/*
 * Accepts a URL, status code and message and discards them.
 */
package com.welreno.zj.android.utils

object UrlLogger {
    fun log(urlParam: String, code: Int, msg: String) {
        // No-op.
    }
}
