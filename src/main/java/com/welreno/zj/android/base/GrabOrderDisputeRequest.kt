/*
 * Groups a doctor uid, doctor id and order binding id together.
 */
package com.welreno.zj.android.base

data class GrabOrderDisputeRequest(
	var doctorUid: String,
	var doctorId: String,
	var orderBindingId: String
)
