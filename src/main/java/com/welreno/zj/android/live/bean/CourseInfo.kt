/*
 * Immutable record of a chapter's ids, its price and whether it is unlocked.
 */
package com.welreno.zj.android.live.bean

/**
 * salesPrice may be null, so callers must handle a missing price.
 */
data class CourseInfo(val chapterId:Long,  // 课节id
                 val courseId:Long, // 课程id
                 val performance:Boolean,
                 val salesPrice:Double?, // 售价
                 val unlock:Boolean)  // 是否解锁
