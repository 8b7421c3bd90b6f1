/*
 * Immutable holder of nullable channel, token and user display fields, compared by value.
 */
package app.model

data class AgoraParamsUserBean(
    val channelId: String?,
    val signalToken: String?,
    val token: String?,
    val uid: String?,
    val userHeadImg: String?,
    val userName: String?
)
