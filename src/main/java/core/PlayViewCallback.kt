package core

import com.obtenia.media.audio.model.Music

/**
 * What the float player view hears from the audio player. onProgress gets the list index and the
 * position in ms; onPlayItemChange returns false when it took the item change over itself.
 */
interface PlayViewCallback {
    fun onProgress(playPosition: Int, duration: Long)

    fun onComplete()

    fun onMusicLoaded(music: Music)

    fun onDurationChanged(duration: Long)

    fun onBufferingUpdate(percent: Int)

    fun onPlay()

    fun onPause()

    fun onPlayItemChange(playPosition: Int): Boolean
}
