package com.welreno.zj.android.course.musicPlayer.player

/**
 * Hears a tap on the music notification's detail area.
 */
interface NotifyClickListener {
    fun notifyDetailClick()
}
