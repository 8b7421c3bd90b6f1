/*
 * Groups identifiers, text, Int flag fields and a non-null duration list; durationDto, title and
 * desc may be null.
 */
package app.model

/**
 * Because title and desc are var, changing them changes equals and hashCode.
 */
data class PromiseBean(
    val id: Long,
    val doctorId: Long,
    val firstTypeId: Long,
    val subject: String,
    val promiseDesc: String,
    val durationDto: DurationDto?,
    val durationList: List<DurationBean>,
    val isSwitch: Int,
    val isDelete: Int,
    val subjectCanEdit: Int,
    val descCanEdit: Int,
    val durationCanEdit: Int,
    val promiseCanDel: Int,
    val isHasSwitch: Int,
    val isHasDetail: Int,
    var title: String?,
    var desc: String?,
)
