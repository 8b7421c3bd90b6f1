/*
 * Pairs a channel with a uid as one mutable data object.
 */
package com.welreno.zj.android.base

data class RtcTokenRequest(
	var channel: String,//频道
	var uid: String
)
