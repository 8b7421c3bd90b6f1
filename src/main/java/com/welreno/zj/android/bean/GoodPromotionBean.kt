/*
 * Mutable, Serializable promotion entry; isSelect is the one non-null field, so the selection
 * state always has a value.
 */
package com.welreno.zj.android.bean

import java.io.Serializable

data class GoodPromotionBean(
	//促销名称
	var name: String?,
	//促销key
	var promotionKey: Int?,
	//促销金额
	var promotionValue: Double?,
	//属性词attrDictionaryIds
	var attrCombines: ArrayList<String>?,
	//促销类型id
	var promotionTypeId: Int?,
	//最上层促销类型id
	var rootPromotionTypeId: Int?,
	//是否选择
	var isSelect: Boolean
): Serializable
