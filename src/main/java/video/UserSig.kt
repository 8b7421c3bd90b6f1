package video

/** The TRTC login of the current user (video/v2/userSig). */
data class UserSig(
    val sdkAppId: Int,
    val userSig: String,
    val userName: String?,
    val avatarUrl: String?
)
