/*
 * Gives activities one entry point that sets the layout, then initializes data and events.
 */
package com.welreno.zj.android.course.coursePlay

import android.app.Activity

import androidx.annotation.LayoutRes

interface ActivityInitializer{
    fun initDataAndEvent()
    @LayoutRes
    fun layoutResId(): Int

    // 设置布局（若有）后初始化数据和事件
    fun onActivityCreate(aty: Activity) {
        // Returning 0 skips setContentView.
        if (layoutResId() != 0) {
            aty.setContentView(layoutResId())
        }
        initDataAndEvent()
    }
}
