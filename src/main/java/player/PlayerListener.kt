/*
 * Reports a prepared item at a position, which defaults to 0, and decides whether to intercept an
 * item.
 */
package player

import com.welreno.zj.android.course.musicPlayer.MusicInfoBean

interface PlayerListener {
    fun onPrepared(data: MusicInfoBean?, position: Int = 0)

    fun shouldIntercept(data: MusicInfoBean?): Boolean
}
