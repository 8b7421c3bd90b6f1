/*
 * Holds playback lifecycle event names as compile-time string constants, each the uppercase form
 * of its property name.
 */
package com.obtenia.player

object PlayEventNames {


    const val init = "INIT"
    const val error = "ERROR"
    const val create = "CREATE"
    const val start = "START"
    const val suspend = "SUSPEND"
    const val stop = "STOP"
    const val playback = "PLAYBACK"
    const val paused = "PAUSED"
    const val restore = "RESTORE"
}
