// Stand-in for the Agora RTM SDK (native code; vendor server): call invitations between clients of this process;
// an invitation to a user who is not logged in here fails as "peer offline".
package io.agora.rtm;

import android.text.TextUtils;

public class RtmCallManager {
    // Local invitation states.
    private static final int LOCAL_SENT = 1, LOCAL_RECEIVED = 2, LOCAL_ACCEPTED = 3, LOCAL_REFUSED = 4, LOCAL_CANCELED = 5, LOCAL_FAILURE = 6;
    // Remote invitation states.
    private static final int REMOTE_RECEIVED = 1, REMOTE_REFUSED = 3, REMOTE_ACCEPTED = 4, REMOTE_CANCELED = 5;
    private static final int FAILURE_PEER_OFFLINE = 1;

    private final RtmClient client;
    private RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return TextUtils.isEmpty(calleeId) ? null : new LocalInvitation(calleeId, client);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (invitation == null || invitation.state != 0) {
            RtmClient.fail(callback, RtmClient.ERR_INVALID_ARGUMENT, "INVITATION_API_CALL_ERR_INVALID_ARGUMENT");
            return;
        }
        if (client.userId == null) {
            RtmClient.fail(callback, RtmClient.ERR_NOT_LOGGED_IN, "INVITATION_API_CALL_ERR_NOT_LOGGEDIN");
            return;
        }
        invitation.state = LOCAL_SENT;
        RtmClient.ok(callback, null);
        RtmClient callee = RtmClient.online(invitation.calleeId);
        // Delivery is posted at once and never times out. An invitation stays received until it is
        // answered or canceled, whereas in the SDK an unanswered invitation fails as expired.
        RtmClient.MAIN.post(() -> {
            if (invitation.state != LOCAL_SENT) return;
            if (callee == null) {
                invitation.state = LOCAL_FAILURE;
                if (listener != null) listener.onLocalInvitationFailure(invitation, FAILURE_PEER_OFFLINE);
                return;
            }
            RemoteInvitation remote = new RemoteInvitation(invitation, callee);
            remote.state = REMOTE_RECEIVED;
            invitation.remote = remote;
            invitation.state = LOCAL_RECEIVED;
            if (listener != null) listener.onLocalInvitationReceivedByPeer(invitation);
            RtmCallEventListener calleeListener = callee.callManager.listener;
            if (calleeListener != null) calleeListener.onRemoteInvitationReceived(remote);
        });
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (invitation == null || (invitation.state != LOCAL_SENT && invitation.state != LOCAL_RECEIVED)) {
            RtmClient.fail(callback, RtmClient.ERR_INVALID_ARGUMENT, "INVITATION_API_CALL_ERR_ALREADY_END");
            return;
        }
        invitation.state = LOCAL_CANCELED;
        RemoteInvitation remote = invitation.remote;
        if (remote != null) remote.state = REMOTE_CANCELED;
        RtmClient.ok(callback, null);
        RtmClient.MAIN.post(() -> {
            if (listener != null) listener.onLocalInvitationCanceled(invitation);
            RtmCallEventListener calleeListener = remote == null ? null : remote.callee.callManager.listener;
            if (calleeListener != null) calleeListener.onRemoteInvitationCanceled(remote);
        });
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, callback, true);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, callback, false);
    }

    private void answer(RemoteInvitation remote, ResultCallback<Void> callback, boolean accept) {
        if (remote == null || remote.state != REMOTE_RECEIVED) {
            RtmClient.fail(callback, RtmClient.ERR_INVALID_ARGUMENT, "INVITATION_API_CALL_ERR_ALREADY_END");
            return;
        }
        LocalInvitation local = remote.local;
        remote.state = accept ? REMOTE_ACCEPTED : REMOTE_REFUSED;
        local.state = accept ? LOCAL_ACCEPTED : LOCAL_REFUSED;
        local.response = remote.getResponse();
        RtmClient.ok(callback, null);
        RtmClient.MAIN.post(() -> {
            if (listener != null) {
                if (accept) listener.onRemoteInvitationAccepted(remote);
                else listener.onRemoteInvitationRefused(remote);
            }
            RtmCallEventListener callerListener = local.caller.callManager.listener;
            if (callerListener == null) return;
            if (accept) callerListener.onLocalInvitationAccepted(local, local.response);
            else callerListener.onLocalInvitationRefused(local, local.response);
        });
    }
}
