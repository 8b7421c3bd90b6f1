/*
 * Plain subtitle row carrying only a title; reports item type 2.
 */
package com.welreno.zj.android.live.recommend

import com.chad.library.adapter.base.entity.MultiItemEntity

class LiveRecommendSubtitleItem(val title:String): MultiItemEntity{
    override fun getItemType(): Int {
        return 2
    }
}
