/*
 * Holds the values of one InteractBeanItem entry as a data class.
 */
package app.message2

/**
 * isRead is the only var, so the read flag can change on an existing instance, and that change
 * also alters its equals and hashCode.
 */
data class InteractBeanItem(
    val id: Int,
    val uid: Int,
    val type: Int,
    val relationId1: String,
    val relationUid: Int,
    var isRead: Int,
    val pushStatus: Int,
    val imageUrl: String,
    val link: String,
    val remark: String,
    val isDelete: Int,
    val createTime: String,
    val createTimeStr: String,
    val updateTime: String,
    val updateTimeStr: String,
    val typeTitle: String,
    val content: String,
    val headImg: String,
    val showName: String
)
