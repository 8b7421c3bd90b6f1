package com.obtenia.player.bean

/** Pixel format of the frames handed out by a live player. */
enum class YdlLivePixelFormat {
    UNKNOWN, I420, TEXTURE_2D
}
