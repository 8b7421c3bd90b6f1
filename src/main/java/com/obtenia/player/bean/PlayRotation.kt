package com.obtenia.player.bean

/** Rotation of the picture, clockwise. */
enum class PlayRotation {
    ROTATION_0, ROTATION_90, ROTATION_180, ROTATION_270
}
