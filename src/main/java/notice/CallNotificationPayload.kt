package notice

/**
 * Content of the NIM custom notification that carries a call signal ("agora" business): the call
 * type ("1" invite, "2" accept, "3" cancel, "4" reject, "5" invite failed) and its payload.
 */
class CallNotificationPayload {
    var business: String = "agora"
    var callType: String? = null
    var data: String? = null
    var isSendToOnlineUserOnly: Boolean = false
}
