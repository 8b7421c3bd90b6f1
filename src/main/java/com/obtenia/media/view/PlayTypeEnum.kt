/*
 * Pairs each play type with an integer code and converts codes back to constants.
 */
package com.obtenia.media.view

enum class PlayTypeEnum(private val value: Int) {
    PLAY_TYPE_NONE(0),
    PLAY_TYPE_FM(1),
    PLAY_TYPE_COURSE(2),
    PLAY_TYPE_CONFIDE(3),
    PLAY_TYPE_MUSE(4),
    ;

    fun value(): Int = value

    companion object {
        /**
         * Unknown codes, including 0 and negatives, fall back to PLAY_TYPE_NONE; for example,
         * fromValue(7) returns PLAY_TYPE_NONE.
         */
        fun fromValue(value: Int): PlayTypeEnum {
            return when(value){
                1 -> return PLAY_TYPE_FM
                2 -> return PLAY_TYPE_COURSE
                3 -> return PLAY_TYPE_CONFIDE
                4 -> return PLAY_TYPE_MUSE
                else -> PLAY_TYPE_NONE
            }
        }
    }

}
