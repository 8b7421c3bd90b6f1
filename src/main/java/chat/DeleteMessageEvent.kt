package chat

/** The server asks to delete the message with this id. */
class DeleteMessageEvent(val id: String?)
