/*
 * Holds a review notice's content, reason and result; each may be null.
 */
package app.review

data class InfoReviewNoticeBean(
    val content: String?,
    val reason: String?,
    val result: String?
)
