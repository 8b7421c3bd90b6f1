/*
 * Recommendation row wrapping an optional course bean; inherits item type 0.
 */
package com.welreno.zj.android.live.recommend

import com.welreno.zj.android.live.bean.CourseItemBean

data class RecommendCourseItem(val mLiveRecommendCourseBean: CourseItemBean? = null): LiveRecommendBaseItem()
