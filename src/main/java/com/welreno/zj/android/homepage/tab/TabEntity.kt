/*
 * Describes one tab as a label plus two drawable resource ids. The getters and the label property
 * all return the constructor values.
 */
package com.welreno.zj.android.homepage.tab

import androidx.annotation.DrawableRes

data class TabEntity(
    val title: String,
    @DrawableRes val normalIcon: Int,
    @DrawableRes val pressedIcon: Int
) {

    fun getNormalIconId(): Int {
        return normalIcon
    }

    fun getPressedIconId(): Int {
        return pressedIcon
    }

    fun getLabel(): String {
        return title
    }

    val label: String
        /**
         * The JVM name label() keeps this getter from clashing with the getLabel() function.
         */
        @JvmName("label") get() = title
}
