/*
 * Groups counters and amounts as text; built with no arguments, every field reads as zero.
 */
package app.service

/**
 * The two amount fields default to two-decimal text, and every other field defaults to plain zero.
 */
data class Statistics(
    val unConfirmed: String = "0",
    val noAppointmentTime: String = "0",
    val unAdvisoryTime: String = "0",
    val unSubmitReport: String = "0",
    val unRefundAudit: String = "0",
    val unReportedAmount: String = "0.00",
    val unFinishedService: String = "0",
    val inProgressUser: String = "0",
    val payAmount: String = "0.00",
    val visitorCount: String = "0",
    val chatUserCount: String = "0",
    val payUserCount: String = "0",
    val unAdvisoryTimeByStore: String = "0"
)
