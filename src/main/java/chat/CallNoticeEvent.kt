package chat

/** A call notice (IM custom notification "callnotice") of the given type. */
class CallNoticeEvent {
    var type: String = ""
}
