/*
 * Top-level expandable section of course content rows, reporting level 0 and item type 2, the same
 * type as the subtitle row.
 */
package com.welreno.zj.android.live.recommend

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 直播推荐分节
 */
class LiveRecommendSectionItem(
        val title:String
): AbstractExpandableItem<LiveRecommendContent>(), MultiItemEntity {
    override fun getLevel(): Int {
        return 0
    }

    override fun getItemType(): Int {
        return 2
    }

}
