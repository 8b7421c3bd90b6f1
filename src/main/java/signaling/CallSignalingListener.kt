package signaling

import com.tencent.imsdk.v2.V2TIMSignalingListener
import com.welreno.zj.android.utils.Logger

/** Added to the Tencent IM signalling manager after the IM login; records the call signals. */
object CallSignalingListener : V2TIMSignalingListener() {
    private const val TAG = "CallSignaling"

    @JvmStatic
    val instance: CallSignalingListener
        get() = this

    override fun onReceiveNewInvitation(inviteID: String?, inviter: String?, groupID: String?, inviteeList: List<String>?, data: String?) {
        Logger.i(TAG, "invitation $inviteID from $inviter: $data")
    }

    override fun onInviteeAccepted(inviteID: String?, invitee: String?, data: String?) {
        Logger.i(TAG, "accepted $inviteID by $invitee")
    }

    override fun onInviteeRejected(inviteID: String?, invitee: String?, data: String?) {
        Logger.i(TAG, "rejected $inviteID by $invitee")
    }

    override fun onInvitationCancelled(inviteID: String?, inviter: String?, data: String?) {
        Logger.i(TAG, "cancelled $inviteID by $inviter")
    }

    override fun onInvitationTimeout(inviteID: String?, inviteeList: List<String>?) {
        Logger.i(TAG, "timeout $inviteID")
    }
}
