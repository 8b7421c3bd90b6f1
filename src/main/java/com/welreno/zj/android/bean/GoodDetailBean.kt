/*
 * Holds one item's details: category, specs, promotions and attributes. Every field may be null
 * except minPrice, which is a non-null Double.
 */
package com.welreno.zj.android.bean

data class GoodDetailBean(
    val id: Long?,
    val cateId: Int?,
    val cateName: String?,
    val name: String?,
    val description: String?,
    val specs: List<Specs>?,
    val promotions: List<GoodPromotionBean>?,
    val status: Int?,
    val minPrice: Double,
    val attrDictionaryIds: String?,
    val attrDictionarys: List<AttrDictionary>?
)
