/*
 * Routes touch events to an optional GestureDetector; onTouchEvent2 returns false when no detector
 * is present.
 */
package com.obtenia.player.api

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * 手势操作逻辑。
 *
 * 考虑将多平台手势的复式逻辑抽象出来。
 */
interface GestureHandler {

    val gestureDetector: GestureDetector?

    /**
     * 调用系统手势。
     */
    fun onTouchEvent2(event: MotionEvent): Boolean {
        return gestureDetector?.onTouchEvent(event) ?: false
    }
}
