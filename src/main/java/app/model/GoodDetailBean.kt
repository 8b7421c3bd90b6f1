/*
 * Holds one product's detail as an immutable record, grouping its category, title, description,
 * SKU specs, promotions, attributes and audit state.
 */
package app.model

import com.welreno.zj.android.bean.AttrDictionary
import com.welreno.zj.android.bean.GoodPromotionBean

/**
 * As a data class it gets value equality and copy(); the boolean flags, minPrice and the audit
 * fields are non-null, so every construction must supply them.
 */
data class GoodDetailBean(
    val id: Long?,
    val cateId: Int?,
    val cateName: String?,
    val titleId: Int?,
    val titleName: String?,
    val name: String?,
    /**
     * 商品描述
     */
    val description: String?,

    val specs: List<ProductSku>?,
    val promotions: List<GoodPromotionBean>?,

    val status: Int?,
    val isStandardTitle: Boolean,
    val isDescriptionByStandardTitle: Boolean,
    val minPrice: Double,
    val attrDictionaryIds: String?,
    /**
     * 商品属性列表
     */
    val attrDictionarys:List<AttrDictionary>?,
    val allowUpdateCate: Boolean,
    val auditStatus: Int,
    val auditStatusStr: String,
    val auditReason: String


)
