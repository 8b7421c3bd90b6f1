/*
 * Mutable chat ban status for one user; each SerializedName fixes the Gson JSON key to the
 * property name.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class UserChatForbiddenInfo(
    @SerializedName("isBanned")
    var isBanned: Boolean,
    @SerializedName("nickName")
    var nickName: String,
    @SerializedName("userId")
    var userId: Long,
    @SerializedName("userType")
    var userType: String
)
