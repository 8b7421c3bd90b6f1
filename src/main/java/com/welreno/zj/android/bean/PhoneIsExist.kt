/*
 * Wraps one integer flag, isExist, in a data class.
 */
package com.welreno.zj.android.bean

data class PhoneIsExist(val isExist:Int)
