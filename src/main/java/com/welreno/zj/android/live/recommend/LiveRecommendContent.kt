/*
 * One course entry row in a multi-type list with progress, timing, course id and media kind; it
 * reports item type 1.
 */
package com.welreno.zj.android.live.recommend

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 课程列表Item
 */
class LiveRecommendContent(
        val order: Int = 0,//顺序
        val content: String,
        val time: String,
        val process: Int,
        val type: Type,
        val courseId:String) : MultiItemEntity {
    override fun getItemType(): Int {
        return 1
    }

    enum class Type{
        Audio, Video, Live,  Text
    }
}
