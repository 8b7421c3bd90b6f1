package app.course3

/**
 * 缓存的课程章节学习进度
 */
data class CachedCourseProgress(
    val chapterId: Int,
    val learningProgress: Long,
    val totalDuration: Long,
    val uid: String,
)
