/*
 * Describes a promotion type with a name, min and max values, and nested sublevel types, all
 * nullable.
 */
package com.welreno.zj.android.bean

data class SelectPromotionTypeBean(
    val promotionTypeId: Int?,
    val name: String?,
    val max: Int?,
    val min: Int?,
    val sublevelTypes: List<SublevelTypes>?
)
