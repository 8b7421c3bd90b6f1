/*
 * Named entry with a red-dot flag and a click callback that does nothing by default.
 */
package com.welreno.zj.android.activity.personal

data class PersonalInfoBean(
    val name: String,
    var showRedDot: Boolean = false,
    val clickEvent: () -> Any? = {}
)
