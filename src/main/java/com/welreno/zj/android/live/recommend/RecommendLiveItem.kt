/*
 * Recommendation row wrapping an optional live bean; inherits item type 0.
 */
package com.welreno.zj.android.live.recommend

import com.welreno.zj.android.live.bean.LiveItemBean

data class RecommendLiveItem(val mLiveSimpleInfo: LiveItemBean? = null): LiveRecommendBaseItem()
