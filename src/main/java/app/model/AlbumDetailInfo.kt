/*
 * Immutable value with an album entry's id, links, cover, title and audit fields; equality
 * compares all nine.
 */
package app.model

data class AlbumDetailInfo(
    val actionUrl: String,
    val auditReason: String,
    val auditStatus: Int,
    val coverPicture: String,
    val createTime: String,
    val id: Int,
    val title: String,
    val type: Int,
    val url: String
)
