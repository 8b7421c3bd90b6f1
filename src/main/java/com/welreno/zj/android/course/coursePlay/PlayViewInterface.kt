/*
 * Lifecycle and data hooks for a course play view; setData takes the course, a trial flag and a
 * source.
 */
package com.welreno.zj.android.course.coursePlay

import com.welreno.zj.android.course.coursePlay.moudle.CoursePlayBean

interface PlayViewInterface {
    fun onDestroy()
    fun onPause()
    fun onResume()
    fun setData(bean: CoursePlayBean, isTestPlay: Boolean, from: Int)
    fun onNewIntent()
}
