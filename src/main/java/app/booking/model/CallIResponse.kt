/*
 * Carries the data needed to set up a call: remaining time, the user's avatar, nickname and id,
 * plus a channel id, token and signal token. toString prints every field.
 */
package app.booking.model

data class CallIResponse(
        //剩余时间
        val remainingTime: Long,
        //用户头像
        val userHeadImg: String?,
        //用户昵称
        val userName: String,
        //用户id
        val uid: String?,
        val channelId: String?,
        val token: String?,
        val signalToken:String
) {
    override fun toString(): String {
        return "CallIResponse(remainingTime=$remainingTime, userHeadImg=$userHeadImg, userName=$userName, uid=$uid, channelId=$channelId, token=$token, signalToken=$signalToken)"
    }
}
