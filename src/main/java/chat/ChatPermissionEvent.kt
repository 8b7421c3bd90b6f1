package chat

/** Chatting was forbidden (true) or allowed again (false) by the server. */
class ChatPermissionEvent(val forbidden: Boolean)
