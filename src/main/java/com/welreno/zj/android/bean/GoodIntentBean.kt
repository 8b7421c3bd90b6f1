/*
 * Serializable holder for a set of attribute word ids, their lowest price, the matching goods and
 * the promotion configs.
 */
package com.welreno.zj.android.bean

import java.io.Serializable

data class GoodIntentBean(// 属性词ids
                          val attrDictionaryIds: String?,
                          // 最低售价
                          val minPrice: Double?,
                          // 具体商品
                          val goods: List<AttrDictionary>,
                          // 促销配置信息
                          val promotions: List<GoodPromotionBean>) : Serializable
