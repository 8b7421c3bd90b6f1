/*
 * Plain title row carrying only a title; shares item type 1 with course content.
 */
package com.welreno.zj.android.live.recommend

import com.chad.library.adapter.base.entity.MultiItemEntity

class LiveRecommendTitleItem(val title:String) : MultiItemEntity{
    override fun getItemType(): Int {
        return 1
    }
}
