/*
 * Holds one course catalog entry, which may nest child entries in sections. The adapter reads
 * chapterId, title, chapterTitle, purchased and unlock from it.
 */
package com.welreno.zj.android.course.bean

import com.welreno.zj.android.bean.YShareData
import java.io.Serializable

/**
 * Only type has a default value, which is 2. To serialize an instance, shareData and the nested
 * sections must also be serializable.
 */
data class CourseCatalogBean(
    var chapterId: Int,
    var type: Int = 2,
    var title: String?,
    var contentType: Int,
    var unlock: Boolean,
    var unlockTime: Long,
    var currentProgress: Long,
    var courseId: Int,
    var purchased: Boolean,
    var resourcesType: Int,
    var resourcesUrl: String?,
    var resourcesCover: String?,
    var resourcesDuration: Long,
    var intro: String?,
    var sections: MutableList<CourseCatalogBean>?,
    var chapterTitle: String?,
    var chapterIndex: Int?,
    var chapterIsVisibleOrGone : Boolean,
    var shareData: YShareData?,
    var lineShow : Boolean,
    var isVirtual: Boolean,
    var completeRate: Int,
    var lastLearn: Boolean?,
    var fastForward: Int?,
    var dragProgress: Int?

) : Serializable
