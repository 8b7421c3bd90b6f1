/*
 * Data holder with nullable id and status and a required DoctorTemplate.
 */
package app.model

data class ExpertCoverInfo(
    val id: Int?,
    val status: Int?,
    val doctorTemplate: DoctorTemplate
)
