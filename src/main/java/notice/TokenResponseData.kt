package notice

/** The real-time messaging token of a user (im/getAgoraToken). */
data class TokenResponseData(val token: String)
