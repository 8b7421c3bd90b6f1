/*
 * Maps each playback mode to an integer code and converts codes back to modes.
 */
package com.obtenia.media.audio.enums

enum class PlayModeEnum(private val value: Int) {
    LIST(-1),
    LIST_LOOP(0),
    SHUFFLE(1),
    SINGLE_LOOP(2),
    SINGLE(3);

    fun value(): Int = value

    companion object {
        /**
         * Any code other than 0, 1 or 2, including LIST's -1 and SINGLE's 3, comes back as
         * LIST_LOOP.
         */
        fun fromValue(value: Int): PlayModeEnum {
            return when (value) {
                0 -> LIST_LOOP
                1 -> SHUFFLE
                2 -> SINGLE_LOOP
                else -> LIST_LOOP
            }
        }
    }
}
