/*
 * Holds one consult order reminder as read-only values, keeping service start and end both whole
 * and split into date and minute parts.
 */
package app.model

data class ConsultOrderRemindInfo(
    val appointmentTime: Int,
    val id: String,
    val nickName: String,
    val remarkName: String,
    val serviceEndTime: String,
    val serviceId: String,
    val serviceStartTime: String,
    val serviceTypeName: String,
    val uid: Int,
    val serviceStartMinute: String,
    val serviceStartDate: String,
    val serviceEndMinute: String,
    val serviceEndDate: String
)
