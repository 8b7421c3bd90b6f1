/*
 * Lists the bottom function actions. Each pairs a drawable icon with a display label, and
 * BottomFunctionAdapter binds both into one item.
 */
package com.welreno.zj.android.live.chat

import com.welreno.zj.android.R

enum class FunctionType(val res: Int, val showName: String) {
    PICTURE(R.drawable.icon_live_photo, "相册"),
    COUPON(R.drawable.icon_live_coupon, "优惠券"),
    COURSE_RECOMMEND(R.drawable.icon_live_recommend, "推荐"),
    START_LIVE(R.drawable.icon_live_start, "开始直播"),
    STOP_LIVE(R.drawable.icon_live_stop, "结束直播"),
    PAUSE_LIVE(R.drawable.icon_live_pause, "暂停直播"),
    CONTINUE_LIVE(R.drawable.icon_live_continue, "继续直播")
}
