package com.obtenia.ydl_av.messge_service

import android.content.Context
import app.auth.AuthSession
import rtmcallback.AVChatHelper
import rtmcallback.AudioPlayer2
import rtmcallback.CallSignalListener
import rtmcallback.DebugLog
import rtmcallback.OnlineStatusCallback
import rtmcallback.RtmCallback
import rtmcallback.RtmClientListener2
import rtmcallback.RtmSendCallback

interface MessageService {
  fun initialize(context: Context, appId: String?, listener: RtmClientListener2?)
  fun queryUserStatus(peerId: String?, callback: AVChatHelper?)
  fun subscribePeer(listener: CallSignalListener?)
  fun login(rtmToken: String?, listener: DebugLog?)
  fun logout(channelId: String?)
  /**
   * The wrapper itself is never null, but its channel may be, in which case its calls silently do
   * nothing.
   */
  fun createChannel(channelId: String?, listener: AudioPlayer2?): RtmChannelWrapper
  /**
   * peerIds is the only non-nullable parameter here and is passed as one String, not a list.
   */
  fun queryPeersOnline(peerIds: String, callback: OnlineStatusCallback?)
  fun sendMessage(text: String?, peerId: String?, channelId: String?)
  fun joinChannelWithToken(rtmToken: String?, channelId: String?, callback: RtmSendCallback?)
  fun leaveChannel(channelId: String?)
  fun setListener(listener: RtmCallback?)
  fun getSdkVersion(): String
  fun sendMessageToPeer(message: AuthSession?, rtmToken: RtmCallback?)
}
