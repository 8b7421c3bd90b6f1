/*
 * Holds a token with its expiry and type, all nullable strings.
 */
package com.welreno.zj.android.av_manager.av.manager

data class ListenTokenBean(
    val token: String?,
    val expired: String?,
    val type: String?
)
