/*
 * Sealed base for recommendation rows; every subclass shown reports item type 0.
 */
package com.welreno.zj.android.live.recommend

import com.chad.library.adapter.base.entity.MultiItemEntity

sealed class LiveRecommendBaseItem: MultiItemEntity{
    override fun getItemType(): Int {
        return 0
    }
}
