/*
 * Holds only whether the call succeeded.
 */
package com.welreno.zj.android.udcredit

data class Result(val success: Boolean)
