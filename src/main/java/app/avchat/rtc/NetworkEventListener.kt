/*
 * Callback contract for network-side events, each delivered as plain integers: link quality,
 * connection info, channel, remote-user and audio statistics, and network-type changes.
 */
package app.avchat.rtc

interface NetworkEventListener
{
    fun onNetworkQualityChanged(channelId: Int, downlinkQuality: Int)
    fun onConnectionInfoChanged(result: Int, errorCode: Int, uid: Int, state: Int)
    fun onChannelStatsChanged(channelId: Int, txQuality: Int, rxQuality: Int, duration: Int)
    fun onRemoteStatsChanged(uid: Int, bitrate: Int, audioQuality: Int, videoQuality: Int)
    fun onAudioStatsChanged(channelId: Int, streamType: Int, quality: Int)
    fun onNetworkTypeChanged(networkType: Int)
}
