/*
 * Describes one attribute option with its images, options, time, price and a mutable selection
 * flag; Serializable so it can be passed whole.
 */
package com.welreno.zj.android.bean

import java.io.Serializable

data class AttrDictionary (
        var id: Int ,
        var productId: Int,
        val attrId: Int,
        val optionValue: String?,
        val listImg: String?,
        val popImg: String?,
        val checkedImg: String?,
        val options: List<String>?,
        var isSelect: Boolean,
        var time: String,
        var price: String
        ): Serializable
