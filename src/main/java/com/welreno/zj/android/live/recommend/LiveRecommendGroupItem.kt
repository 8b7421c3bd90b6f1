/*
 * Expandable group header whose children are course content rows; it reports item type 0 at
 * expansion level 1, one deeper than the section item.
 */
package com.welreno.zj.android.live.recommend

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 直播推荐组
 */
class LiveRecommendGroupItem(val title:String): AbstractExpandableItem<LiveRecommendContent>(),
        MultiItemEntity {
    override fun getItemType(): Int {
        return 0
    }

    override fun getLevel(): Int {
        return 1
    }
}
