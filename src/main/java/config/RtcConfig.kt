package config

/**
 * Keys of the speech-to-text service the chat uses for voice messages. They are empty until the
 * app is given them; the chat then leaves speech-to-text off.
 */
class RtcConfig {
    companion object {
        var disableAgoraChannelBroadcast: Boolean = false
        var disableYXMixRecordMode: Boolean = false
        var qcloudAppId: String = ""
        var qcloudSecretId: String = ""
        var qcloudSecretKey: String = ""
    }
}
