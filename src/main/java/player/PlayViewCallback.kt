package player

import com.obtenia.media.audio.model.Music

/**
 * What the course play view hears from the audio player. onPreLoad may refuse an item (return
 * false) before it is loaded.
 */
interface PlayViewCallback {
    fun onProgressUpdate(duration: Int, currPostion: Long)

    fun onPrepared(duration: Long)

    fun onPreLoad(playPosition: Int): Boolean

    fun onChange(music: Music)

    fun onComplete()

    fun showPlayIcon()

    fun scheduleIconRefresh()

    fun onBufferingUpdate(percent: Int)
}
