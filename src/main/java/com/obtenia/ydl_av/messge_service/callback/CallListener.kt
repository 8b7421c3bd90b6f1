/*
 * Declares the call-invitation callbacks in both directions. Events for a call placed from this
 * side carry a CallLocalResponse, and incoming-invitation events carry a CallRemoteResponse; the
 * failure events also pass an Int error code.
 */
package com.obtenia.ydl_av.messge_service.callback

import com.obtenia.ydl_av.messge_service.response.CallLocalResponse
import com.obtenia.ydl_av.messge_service.response.CallRemoteResponse

interface CallListener {
    fun onCallCanceled(response: CallLocalResponse?)
    fun onCallAccepted(response: CallLocalResponse?, msg: String?)
    fun onCallRefused(response: CallLocalResponse?, msg: String?)
    /**
     * Every response parameter is nullable, so handlers must cope with a null response.
     */
    fun onCallFailure(response: CallLocalResponse?, errorCode: Int)
    fun onOtherMsg(error: String?)
    fun onRemoteInvitationAccepted(response: CallRemoteResponse?)
    fun onRemoteInvitationCanceled(response: CallRemoteResponse?)
    fun onRemoteInvitationFailure(response: CallRemoteResponse?, errorCode: Int)
    fun onCallRecivedByPeer(response: CallLocalResponse?)
    fun onRemoteInvitationReceived(response: CallRemoteResponse?)
    fun onRemoteInvitationRefused(response: CallRemoteResponse?)
}
