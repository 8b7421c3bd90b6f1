/*
 * Mutable holder for an audio message, with identity fields (uid, app id, account, device id),
 * retry interval and count, message and channel ids, and a JSON view of the message.
 */
package audio

class AudioSendState {
    /**
     * 基本信息
     */
    var msg: com.obtenia.ydl_av.chat.bean.AudioMessageBean? = null
    var uid: Int = 0
    var appId: String = ""
    var account: String = ""
    var token = "_no_need_token" //发消息不需要token
    var deviceID: String = ""

    //间隔时间
    var retry_time_in_s = 30

    //重试次数
    var retry_count = 3

    //发消息
    var msgID: String = ""
    var channelID: String = ""

    /**
     * 返回AudioMessageBean的json
     */
    val msgForJson: String?
        get() {
            var json: String? = ""
            // Returns null only when no message is set; if Gson throws, the empty string from the
            // start is returned instead.
            if (msg == null) return null

            try {
                json = com.google.gson.Gson().toJson(msg)
            } catch (e: Exception) {

            }
            return json
        }
}
