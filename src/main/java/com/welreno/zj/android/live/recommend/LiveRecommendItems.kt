package com.welreno.zj.android.live.recommend

/** The names the live room's screens use for the recommended course and live items. */
typealias LiveRecommendCourseItem = RecommendCourseItem
typealias LiveRecommendLiveItem = RecommendLiveItem
