/*
 * Declares playback commands, prepared and error callbacks, and integer speed, volume and seek
 * setters.
 */
package player

interface PlayerControl {

    fun start()

    fun pause()

    fun stop()

    fun release()

    fun onPrepared()

    fun onError(code: Int, message: String?)

    fun setSpeed(speed: Int)

    fun setVolume(volume: Int)

    fun seekTo(pos: Int)
    
}
