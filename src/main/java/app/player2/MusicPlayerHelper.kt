package app.player2

object MusicPlayerHelper {

    /**
     * Shared tag string for player logging.
     */
    const val playerTag = "taylorMusicPlayer"

    // Logging hooks; both are currently no-ops.
    fun logPlayback(message: String) {
    }

    fun logError(message: String) {
    }
}
