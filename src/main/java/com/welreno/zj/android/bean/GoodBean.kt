/*
 * Immutable, Serializable holder for one option: its id, name, type, attribute word ids and
 * attribute word list.
 */
package com.welreno.zj.android.bean

import java.io.Serializable

data class GoodBean(//	运营商ID
        val id: Int?,
        //	运营商名称
        val optionName: String?,
        //	字典类型
        val type: Int?,
        //	商品使用的属性词ID
        val attrDictionaryIds: String?,
        //	属性词
        val attrDictionarys: List<AttrDictionary>) : Serializable
