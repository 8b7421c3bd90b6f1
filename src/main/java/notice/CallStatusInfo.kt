package notice

/**
 * Call order status sent to auth/listen-order/callback/updateTelRecord.
 */
class CallStatusInfo {
    var channelName: String? = null
    var status: Int = 0
}
