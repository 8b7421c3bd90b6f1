/*
 * Maps a network quality level from 1 (excellent) to 6 (unusable) to a Chinese description; any
 * other value, 0 included, gives the unknown text.
 */
package app.diagnostics

class NetworkQualityText {
    companion object {
        fun getDescription(quality: Int): String {
            return when (quality) {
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
