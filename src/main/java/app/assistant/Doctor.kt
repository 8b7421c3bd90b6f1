package app.assistant

/**
 * 医生资料，简版
 */
data class Doctor(
    var doctorId: Int,
    var doctorName: String,
    var head: String,
    var title: String,
    var workYear: String
)
