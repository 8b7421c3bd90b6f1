/*
 * Immutable record of ids; nullable text defaults to empty when omitted.
 */
package app.model

data class AlreadyReadToServer(val doctorId: String, val fromUid: String, val messageId: String, val sessionId: String, val text: String? = "", val toUid: String)
