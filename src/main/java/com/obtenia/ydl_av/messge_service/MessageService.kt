/*
 * Declares what a messaging backend gives the app: client setup from a context, app id and client
 * listener, login with an auth session and logout, channels and their member counts, presence
 * queries, log file setup, and calls that are placed, accepted, refused or cancelled. Outcomes
 * come back through the passed callback or listener; only createChannel and getSdkVersion return a
 * value.
 */
package com.obtenia.ydl_av.messge_service

import android.content.Context
import app.auth.AuthSession
import rtmcallback.ChannelMemberCountCallback
import rtmcallback.ChannelListener
import rtmcallback.CallSignalListener
import rtmcallback.SetLogFileCallback
import rtmcallback.OnlineStatusCallback
import rtmcallback.RtmCallback
import rtmcallback.RtmClientListener2
import rtmcallback.CancelCallStatusListener

interface MessageService {
  fun initialize(context: Context, appId: String?, listener: RtmClientListener2?)
  fun getChannelMemberCount(channelId: String?, callback: ChannelMemberCountCallback?)
  fun setCallListener(listener: CallSignalListener?)
  fun setLogFilePath(logFile: String?, callback: SetLogFileCallback?)
  fun refuseCall(channelId: String?)
  fun createChannel(channelId: String?, listener: ChannelListener?): RtmChannelWrapper
  fun queryPeersOnline(peerIds: String, callback: OnlineStatusCallback?)
  fun call(calleeId: String?, channelId: String?, message: String?)
  fun cancelCall(calleeId: String?, channelId: String?, callback: CancelCallStatusListener?)
  fun acceptCall(channelId: String?)
  fun logout(listener: RtmCallback?)
  fun getSdkVersion(): String
  fun login(session: AuthSession?, callback: RtmCallback?)
}
