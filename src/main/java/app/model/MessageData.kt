package app.model

/** One system message (sms/detail): its type and the id of the thing it is about. */
class MessageData {
    var type: Int = 0
    var relation_id1: String? = null
}
