/*
 * Singleton holding one constant string key for other code to use.
 */
package com.welreno.zj.android.course.musicPlayer

object Config {

    /**
     * 播放进度的存储键
     */

    val HMusicProgress = "HMUSIC_PROGRESS"

}
