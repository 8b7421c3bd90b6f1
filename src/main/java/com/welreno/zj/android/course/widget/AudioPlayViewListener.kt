package com.welreno.zj.android.course.widget

/**
 * What the audio play view asks of its page: the speed and list panels and the neighbouring
 * lessons.
 */
interface AudioPlayViewListener {
    fun onSpeedClick()

    fun next()

    fun previous()

    fun onListClick()
}
