package app.callback

/** Told when a voice reply has been sent. */
interface ReplyCallback {
    fun onReplySuccess()
}
