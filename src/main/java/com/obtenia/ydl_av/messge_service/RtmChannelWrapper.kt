/*
 * Wraps an SDK channel so app code sees only app callback types. Each operation forwards to the
 * channel through a small adapter that turns SDK member lists into ChannelUser objects and each
 * ErrorInfo into its description string. While channel is null, no operation does anything, no
 * callback ever fires, and getChannelId returns null.
 */
package com.obtenia.ydl_av.messge_service

import rtmcallback.ChannelCallback
import rtmcallback.ChannelMemberCallback
import app.call.model.ChannelUser
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelMember

/**
 * Exposed as a plain Java field, so it can be replaced from outside; each method reads it afresh
 * when called.
 */
class RtmChannelWrapper(@JvmField var channel: RtmChannel?) {

  fun getChannelId(): String? = channel?.id

  fun getMembers(callback: ChannelMemberCallback?) {
    channel?.getMembers(MembersCallback(callback))
  }

  fun join(callback: ChannelCallback?) {
    channel?.join(JoinCallback(callback))
  }

  fun leave(callback: ChannelCallback?) {
    channel?.leave(LeaveCallback(callback))
  }

  fun release() {
    channel?.release()
  }

  class MembersCallback(private val callback: ChannelMemberCallback?) : ResultCallback<List<RtmChannelMember>> {

    override fun onSuccess(channelMembers: List<RtmChannelMember>?) {
      // A null member list is passed on as null, not as an empty list.
      val sdkChannelMembers = channelMembers?.let { members ->
        ArrayList<ChannelUser>(members.size).apply {
          members.forEach { member ->
            add(
              ChannelUser().apply {
                channelId = member.channelId
                try {
                  // A non-numeric SDK user id such as "abc" makes toInt throw. The error is
                  // swallowed, userId keeps its ChannelUser default, and the member is still
                  // added.
                  userId = member.userId.toInt()
                } catch (e: Exception) { }
              }
            )
          }
        }
      }
      callback?.onSuccess(sdkChannelMembers)
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
      callback?.onFailure(errorInfo?.errorDescription)
    }
  }

  class JoinCallback(private val callback: ChannelCallback?) : ResultCallback<Void> {

    override fun onSuccess(void: Void?) {
      callback?.onSuccess()
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
      callback?.onFailed(errorInfo?.errorDescription)
    }
  }

  class LeaveCallback(private val callback: ChannelCallback?) : ResultCallback<Void> {

    override fun onSuccess(void: Void?) {
      callback?.onSuccess()
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
      callback?.onFailed(errorInfo?.errorDescription)
    }
  }
}
