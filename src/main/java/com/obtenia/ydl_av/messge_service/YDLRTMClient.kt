/*
 * Wraps an Agora RTM client as one process-wide MessageService that handles login, peer presence,
 * channel member counts and one-to-one call signaling. initialize creates the RtmClient, and
 * almost every other method reaches it through a null-safe call, so before initialize they do
 * nothing and most of their callbacks never fire. Call state lives in three fields: the listener
 * from setCallListener, the last invitation created by call, and the last remote invitation
 * received. SDK invitations are copied into CalleeMessage or CallerMessage by two private helpers
 * before they reach app callbacks. The expected order is initialize, then setCallListener, which
 * registers on the existing client's call manager, then login and the call methods.
 */
package com.obtenia.ydl_av.messge_service

import android.content.Context
import app.auth.AuthSession
import chat.model.ChatMessage
import app.call.model.CalleeMessage
import app.call.model.CallerMessage
import io.agora.rtm.ErrorInfo
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmCallEventListener
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmChannelMemberCount
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmFileMessage
import io.agora.rtm.RtmImageMessage
import io.agora.rtm.RtmMediaOperationProgress
import io.agora.rtm.RtmMessage
import rtmcallback.ChannelMemberCountCallback
import rtmcallback.ChannelListener
import rtmcallback.CallSignalListener
import rtmcallback.SetLogFileCallback
import rtmcallback.OnlineStatusCallback
import rtmcallback.RtmCallback
import rtmcallback.RtmClientListener2
import rtmcallback.CancelCallStatusListener

/**
 * The private constructor leaves the companion's lazy instance as the only way to get an object.
 */
class YDLRTMClient private constructor() : MessageService {

    /**
     * Stays null until initialize, and each call to initialize replaces it with a new client.
     */
    private var rtmClient: RtmClient? = null
    /**
     * Written only by setCallListener and read by call, so it lets call report its own failures to
     * the same listener.
     */
    private var callListener: CallSignalListener? = null
    private var remoteInvitation: RemoteInvitation? = null
    /**
     * Overwritten by every call, and set to null when creation fails; cancelCall acts on whatever
     * it holds at that moment.
     */
    private var localInvitation: LocalInvitation? = null

    override fun setLogFilePath(logFile: String?, debugLog: SetLogFileCallback?) {
        // When no client exists the result is null, which does not equal 0, so the error callback
        // runs.
        val code = rtmClient?.setLogFile(logFile)
        if (code == 0) {

            debugLog?.onSuccess()
        } else {
            debugLog?.onError("设置失败")
        }
    }


    override fun refuseCall(channelId: String?) {
        // Acts only when the stored invitation's channel equals the argument; otherwise nothing
        // happens and nothing is reported. A null channelId matches only an invitation whose
        // channel is also null.
        if (remoteInvitation != null && remoteInvitation!!.channelId == channelId) {
            // No result callback is passed, so the outcome can be seen only through the SDK event
            // listener.
            rtmClient?.rtmCallManager?.refuseRemoteInvitation(remoteInvitation, null)
        }
    }

    override fun call(calleeId: String?, channelId: String?, message: String?) {
        // toString on a null calleeId passes the text "null" instead of null.
        localInvitation = rtmClient?.rtmCallManager?.createLocalInvitation(calleeId.toString())
        // Null when the client or call manager is missing. With no invitation to convert, a
        // CalleeMessage is built from the arguments and reported as a callee cancellation with
        // code -1.
        if (localInvitation == null) {
            val calleeMessage = CalleeMessage()
            calleeMessage.channelId = channelId
            calleeMessage.content = message
            calleeMessage.calleeId = calleeId
            callListener?.onCallCancelledByCallee(
                calleeMessage,
                -1,
                "创建呼叫请求失败,rtmCallManager可能已释放"
            )
            return
        }
        // Channel and content are set before sending, so the peer receives them and
        // toLocalInvitationInfo copies them into every later report.
        localInvitation!!.channelId = channelId
        localInvitation!!.content = message
        // Both callbacks report the invitation captured here, at the moment it is sent.
        val sentInvitation = localInvitation
        rtmClient?.rtmCallManager?.sendLocalInvitation(sentInvitation,
            object : ResultCallback<Void?> {
                override fun onSuccess(v: Void?) {
                    // Success only means the SDK accepted the send; delivery, acceptance and
                    // refusal arrive later as events from setCallListener.
                    callListener?.onCallSuccess(
                        toLocalInvitationInfo(
                            sentInvitation
                        )
                    )
                }

                override fun onFailure(info: ErrorInfo?) {
                    // A null ErrorInfo is reported with code 0 and a null description.
                    callListener?.onCallCancelledByCallee(
                        toLocalInvitationInfo(sentInvitation),
                        info?.errorCode ?: 0,
                        info?.errorDescription
                    )
                }
            })
    }


    /**
     * A null channelId is reported as an error and no query is sent.
     */
    override fun getChannelMemberCount(channelId: String?, callback: ChannelMemberCountCallback?) {
        if (channelId == null) {
            callback?.onError("参数channelId==null")
            return
        }
        // The query takes a list, so the single channel is wrapped in one; firstOrNull then reads
        // back the matching entry.
        val ids: MutableList<String> = ArrayList()
        ids.add(channelId)
        rtmClient?.getChannelMemberCount(ids, object : ResultCallback<List<RtmChannelMemberCount>?> {
            override fun onSuccess(responseList: List<RtmChannelMemberCount>?) {
                // Reports the member count of the queried channel, or -1 when there is no result.
                callback?.onMemberCount(responseList?.firstOrNull()?.memberCount ?: -1)
            }

            override fun onFailure(info: ErrorInfo?) {
                callback?.onError(info?.errorDescription)
            }
        })
    }

    override fun createChannel(channelId: String?, listener: ChannelListener?): RtmChannelWrapper {
        // Null when no client exists, and that null is passed to the wrapper unchanged.
        val channel = rtmClient?.createChannel(channelId, object : RtmChannelListener {
            override fun onMemberCountUpdated(count: Int) {}
            override fun onAttributesUpdated(attributes: List<RtmChannelAttribute?>?) {}
            override fun onMessageReceived(message: RtmMessage?, fromMember: RtmChannelMember?) {}
            override fun onImageMessageReceived(message: RtmImageMessage?, fromMember: RtmChannelMember?) {}
            override fun onFileMessageReceived(message: RtmFileMessage?, fromMember: RtmChannelMember?) {}
            override fun onMemberJoined(member: RtmChannelMember?) {}
            override fun onMemberLeft(member: RtmChannelMember?) {}
        })

        return RtmChannelWrapper(channel)
    }

    /**
     * Accepts the stored remote invitation under the same channel-match rule that refuseCall uses.
     */
    override fun acceptCall(channelId: String?) {
        //同意
        if (remoteInvitation != null && remoteInvitation!!.channelId == channelId) {
            rtmClient?.rtmCallManager?.acceptRemoteInvitation(remoteInvitation, null)
        }
    }

    /**
     * The listener is also kept in callListener, so failures from call reach it. If no
     * client exists yet, no SDK events are registered.
     */
    override fun setCallListener(listener: CallSignalListener?) {
        callListener = listener
        // Every SDK call event is converted and handed to the listener captured here. Without a
        // client nothing is registered, so calling this before initialize leaves call events
        // undelivered.
        rtmClient?.rtmCallManager?.setEventListener(object : RtmCallEventListener {
            override fun onLocalInvitationReceivedByPeer(localInvitation: LocalInvitation?) {
                listener?.onPeerReceived(toLocalInvitationInfo(localInvitation))
            }

            override fun onLocalInvitationAccepted(
                localInvitation: LocalInvitation?,
                response: String?
            ) {
                listener?.onPeerAccepted(
                    toLocalInvitationInfo(localInvitation),
                    response
                )
            }

            override fun onLocalInvitationRefused(localInvitation: LocalInvitation?, response: String?) {
                listener?.onPeerRejected(
                    toLocalInvitationInfo(localInvitation),
                    response
                )
            }

            override fun onLocalInvitationCanceled(localInvitation: LocalInvitation?) {
                listener?.onCallCancelled(
                    toLocalInvitationInfo(localInvitation)
                )
            }

            // The SDK error code is forwarded unchanged, with no description.
            override fun onLocalInvitationFailure(localInvitation: LocalInvitation?, i: Int) {
                listener?.onCallCancelledByCallee(toLocalInvitationInfo(localInvitation),
                    i,
                    null)
            }

            override fun onRemoteInvitationReceived(remoteInvitation: RemoteInvitation?) {
                // This field is the only place a remote invitation is stored, and nothing in this
                // class clears it. refuseCall and acceptCall act on the last one received, even
                // after it was canceled or failed.
                this@YDLRTMClient.remoteInvitation = remoteInvitation
                listener?.onInvitationReceived(
                    toRemoteInvitationInfo(
                        remoteInvitation
                    )
                )
            }

            override fun onRemoteInvitationAccepted(remoteInvitation: RemoteInvitation?) {
                listener?.onCallAccepted(
                    toRemoteInvitationInfo(remoteInvitation)
                )
            }

            override fun onRemoteInvitationRefused(remoteInvitation: RemoteInvitation?) {
                listener?.onInvitationRejected(
                    toRemoteInvitationInfo(
                        remoteInvitation
                    )
                )
            }

            override fun onRemoteInvitationCanceled(remoteInvitation: RemoteInvitation?) {
                listener?.onCallCancelledByCaller(
                    toRemoteInvitationInfo(
                        remoteInvitation
                    )
                )
            }

            override fun onRemoteInvitationFailure(
                remoteInvitation: RemoteInvitation?,
                errorCode: Int
            ) {
                listener?.onCallFailed(
                    toRemoteInvitationInfo(remoteInvitation),
                    errorCode
                )
            }
        })
    }

    override fun queryPeersOnline(userId: String, callback: OnlineStatusCallback?) {
        // A one-element set is queried, so the answer is read from the result map under the same
        // userId.
        val peersList: MutableSet<String> = HashSet()
        peersList.add(userId)
        rtmClient?.queryPeersOnlineStatus(
            peersList,
            object : ResultCallback<Map<String?, Boolean>?> {
                override fun onSuccess(responseMap: Map<String?, Boolean>?) {
                    if (responseMap != null) {
                        // A missing key or a null map produces an error instead of a false result.
                        val isOnline = responseMap[userId]
                        if (isOnline != null) {
                            callback?.onResult(isOnline)
                        } else {
                            callback?.onError("未查询到结果")
                        }
                    } else {
                        callback?.onError("response == null")
                    }
                }

                override fun onFailure(info: ErrorInfo?) {
                    callback?.onError(info?.errorDescription)
                }
            })
    }

    override fun login(session: AuthSession?, callback: RtmCallback?) {
        // 调用用户登入 Agora RTM
        rtmClient?.login(
            session?.token,
            session?.userId,
            object : ResultCallback<Void?> {
                override fun onSuccess(responseInfo: Void?) {
                    callback?.onSuccess()
                }

                override fun onFailure(errorInfo: ErrorInfo?) {
                    callback?.onFailure(errorInfo?.errorDescription)
                }
            })
    }

    override fun logout(callback: RtmCallback?) {
        rtmClient?.logout(object : ResultCallback<Void?> {
            override fun onSuccess(p0: Void?) {
                callback?.onSuccess()
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                callback?.onFailure(errorInfo?.errorDescription)
            }
        })
    }

    override fun getSdkVersion(): String {
        // A static SDK call, so it works even before initialize.
        return RtmClient.getSdkVersion()
    }

    override fun cancelCall(calleeId: String?, channelId: String?, callback: CancelCallStatusListener?) {
        // Cancels the invitation left by the most recent call; the calleeId and channelId given
        // here do not choose which one.
        rtmClient?.rtmCallManager?.cancelLocalInvitation(localInvitation,
            object : ResultCallback<Void?> {
                override fun onSuccess(p0: Void?) {
                    callback?.onSuccess()
                }

                override fun onFailure(errorInfo: ErrorInfo?) {
                    "取消失败：${errorInfo?.errorDescription}"
                    // -1024 is reported when the SDK gives no ErrorInfo.
                    callback?.onError(errorInfo?.errorDescription, errorInfo?.errorCode ?: -1024)
                }
            })
    }

    override fun initialize(context: Context, appId: String?, listener: RtmClientListener2?) {
        // The app listener is captured by this SDK listener, so it receives connection, message
        // and token-expiry events for this client only.
        rtmClient = RtmClient.createInstance(context,appId,object : RtmClientListener{
            override fun onConnectionStateChanged(state: Int, reason: Int) {
                listener?.onConnectionStateChanged(state,reason)
            }

            override fun onMessageReceived(message: RtmMessage?, peerId: String?) {
                // Created even when the SDK message is null, in which case its fields keep their
                // defaults.
                val msg = ChatMessage()
                if (message != null) {
                    msg.isOfflineMessage = message.isOfflineMessage
                    msg.serverReceivedTs = message.serverReceivedTs
                    msg.text = message.text
                }
                try {
                    // The peer id must parse as an Int. A null or non-numeric id throws, the catch
                    // prints the stack trace, and the message never reaches the listener.
                    listener?.onMessageReceived(msg, peerId!!.toInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onImageMessageReceivedFromPeer(p0: RtmImageMessage?, p1: String?) {

            }

            override fun onFileMessageReceivedFromPeer(p0: RtmFileMessage?, p1: String?) {

            }

            override fun onMediaUploadingProgress(p0: RtmMediaOperationProgress?, p1: Long) {

            }

            override fun onMediaDownloadingProgress(p0: RtmMediaOperationProgress?, p1: Long) {

            }

            override fun onTokenExpired() {
                // Only the signal is forwarded. A new token has to be supplied through another
                // login call.
                listener?.onTokenExpired()
            }

            override fun onPeersOnlineStatusChanged(p0: MutableMap<String, Int>?) {

            }
        })
    }

    // 通过LocalInvitation创建Invitation实例，用于呼叫邀请
    private fun toLocalInvitationInfo(localInvitation: LocalInvitation?): CalleeMessage {
        // Copies channel, callee, content, response and state. A null invitation produces a
        // CalleeMessage with all five fields null.
        val calleeMessage = CalleeMessage()
        calleeMessage.channelId = localInvitation?.channelId
        calleeMessage.calleeId = localInvitation?.calleeId
        calleeMessage.content = localInvitation?.content
        calleeMessage.response = localInvitation?.response
        calleeMessage.status = localInvitation?.state
        return calleeMessage
    }

    // 通过RemoteInvitation创建Invitation实例，用于呼叫邀请
    private fun toRemoteInvitationInfo(remoteInvitation: RemoteInvitation?): CallerMessage {
        // Same copy as toLocalInvitationInfo, with callerId in place of calleeId; a null
        // invitation leaves every field null.
        val callerMessage = CallerMessage()
        callerMessage.channelId = remoteInvitation?.channelId
        callerMessage.callerId = remoteInvitation?.callerId
        callerMessage.content = remoteInvitation?.content
        callerMessage.response = remoteInvitation?.response
        callerMessage.status = remoteInvitation?.state
        return callerMessage
    }


    companion object {

        /**
         * SYNCHRONIZED lazy builds the object once, on first access, even when several threads ask
         * at the same time.
         */
        val instances: YDLRTMClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            YDLRTMClient()
        }

        /**
         * Returns the same object as instances.
         */
        fun getInstance(): YDLRTMClient = instances
    }
}
