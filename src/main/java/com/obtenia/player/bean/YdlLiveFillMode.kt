package com.obtenia.player.bean

/** How the picture fills the view: cropped to fill it, or fitted inside it. */
enum class YdlLiveFillMode {
    FILL, FIT
}
