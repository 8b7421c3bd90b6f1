package player

import media.MediaData

interface PlayerListener {
    /**
     * Callers that omit position get 0.
     */
    fun onPrepared(data: MediaData?, position: Int = 0)

    fun shouldIntercept(data: MediaData?): Boolean
}
