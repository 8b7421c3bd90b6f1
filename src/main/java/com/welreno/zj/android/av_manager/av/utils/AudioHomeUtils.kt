/*
 * Maps a call quality code to a Chinese description, where 0 and any value outside 0 to 6 both
 * give the unknown text.
 */
package com.welreno.zj.android.av_manager.av.utils

class AudioHomeUtils {
    companion object {
        fun getQualityContent(quality: Int): String {
            return when (quality) {
                0 -> "质量未知"
                1 -> "质量极好"
                2 -> "用户主观感觉和极好差不多，但码率可能略低于极好"
                3 -> "用户主观感受有瑕疵但不影响沟通"
                4 -> "勉强能沟通但不顺畅"
                5 -> "网络质量非常差，基本不能沟通"
                6 -> "完全无法沟通"
                else -> "质量未知"
            }
        }
    }


}
