/*
 * Holds a promotion type's id, name and key, all nullable.
 */
package com.welreno.zj.android.bean

data class SublevelTypes (
    var promotionTypeId: Int?,
    var name: String?,
    var promotionKey: String?
) {}
