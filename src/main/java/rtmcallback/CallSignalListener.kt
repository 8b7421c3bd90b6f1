package rtmcallback

import app.call.model.CalleeMessage
import app.call.model.CallerMessage

/**
 * Call invitation events. The callee side gets CallerMessage (the invitation received); the caller
 * side gets CalleeMessage (the invitation sent).
 */
interface CallSignalListener {
    /** The invitation was sent. */
    fun onCallSuccess(calleeMessage: CalleeMessage?)
    /** Sending the invitation failed, or the SDK reported it failed. */
    fun onCallCancelledByCallee(calleeMessage: CalleeMessage?, errorCode: Int, errorMsg: String?)
    fun onPeerReceived(calleeMessage: CalleeMessage?)
    fun onPeerAccepted(calleeMessage: CalleeMessage?, content: String?)
    fun onPeerRejected(calleeMessage: CalleeMessage?, content: String?)
    /** This side cancelled its invitation. */
    fun onCallCancelled(calleeMessage: CalleeMessage?)
    fun onInvitationReceived(callerMessage: CallerMessage?)
    fun onCallAccepted(callerMessage: CallerMessage?)
    fun onInvitationRejected(callerMessage: CallerMessage?)
    fun onCallCancelledByCaller(callerMessage: CallerMessage?)
    fun onCallFailed(callerMessage: CallerMessage?, errorCode: Int)
}
