/*
 * Wraps a possibly null Agora RTM channel, covering join, leave, member listing, id and release.
 * Each Agora ResultCallback is turned into the app's own callback. A failure is reported as the
 * Agora error description only. When the channel is null, every method does nothing: no callback
 * fires, and getId returns null. getMembers converts each RTM member into a ChannelMember and
 * parses its user ID as an Int.
 */
package com.obtenia.ydl_av.messge_service

import com.obtenia.ydl_av.messge_service.callback.ChannelCallback
import com.obtenia.ydl_av.messge_service.callback.ChannelMemberCallback
import com.obtenia.ydl_av.messge_service.response.ChannelMember

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelMember

class ChannelManager(channel: RtmChannel?) {

    private var rtmChannel: RtmChannel? = null

    init {
        rtmChannel = channel
    }

    /**
     * 加入频道
     */
    fun join(
        callback: ChannelCallback?
    ) {
        // With a null channel, the callback is never invoked, so a caller waiting for success or
        // failure waits forever.
        rtmChannel?.join(object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) {
                callback?.onSuccess()
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                callback?.onFailed(errorInfo?.errorDescription)
            }

        })
    }

    /**
     * 离开频道。
     */
    fun leave(
        callback: ChannelCallback?
    ) {
        rtmChannel?.leave(object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) {
                callback?.onSuccess()
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                callback?.onFailed(errorInfo?.errorDescription)
            }
        })
    }

    /**
     * 获取频道成员列表。
     */
    fun getMembers(
        callback: ChannelMemberCallback?
    ) {
        rtmChannel?.getMembers(object : ResultCallback<List<RtmChannelMember>> {
            override fun onSuccess(result: List<RtmChannelMember>?) {
                // A null result list reaches the callback as null, not as an empty list.
                val list = result?.map {
                    val member = ChannelMember()
                    member.channelId = it.channelId
                    try {
                        // A user ID of "1024" gives 1024. A non-numeric ID such as "abc" throws
                        // and is swallowed, so that member keeps ChannelMember's default userId
                        // but still appears in the list.
                        member.userId = it.userId.toInt()
                    } catch (e: Exception) {
                    }
                    member
                }
                callback?.onSuccess(list)
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                callback?.onFailure(errorInfo?.errorDescription)
            }
        })
    }

    /**
     * 获取频道 ID。
     */
    fun getId(): String? {
        return rtmChannel?.id
    }

    /**
     * 释放当前频道的所有资源。
     */
    fun release() {
        rtmChannel?.release()
    }
}
