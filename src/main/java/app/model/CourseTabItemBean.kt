/*
 * Immutable item; image URL, width and height are nullable, others required.
 */
package app.model

data class CourseTabItemBean(
        val id: Long,
        val title: String,
        val type: Int,
        val imgUrl: String?,
        val url: String,
        val imgW: Float?,
        val imgH: Float?)
