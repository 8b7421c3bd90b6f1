package com.obtenia.player.bean

/** How the frames of a live player are handed out. */
enum class YdlLiveBufferType {
    UNKNOWN, BYTE_BUFFER, BYTE_ARRAY, TEXTURE
}
