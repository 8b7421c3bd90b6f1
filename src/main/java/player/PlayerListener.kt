package player

import com.welreno.zj.android.course.musicPlayer.MusicInfoBean as MediaData

interface PlayerListener {
    /**
     * Callers that omit position get 0.
     */
    fun onPrepared(data: MediaData?, position: Int = 0)

    fun shouldIntercept(data: MediaData?): Boolean
}
