/*
 * Handles Tencent IM signalling callbacks as a singleton object. A new invitation starts
 * ConfideTrtcActivity in a new task, carrying the invite id and the call info parsed from the
 * invitation's JSON data. Acceptance, rejection, cancellation and timeout are each posted on the
 * default EventBus as a CallInfo, which holds a TRTCCallStatus and the invite id. Every callback
 * logs its invite id first.
 */
package signaling

import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.obtenia.trtc.bean.TRTCCallStatus
import com.tencent.cloud.tuikit.roomkit.model.data.TRTCCallInfo
import com.tencent.imsdk.v2.V2TIMSignalingListener
import com.welreno.zj.android.activity.trtc.ConfideTrtcActivity
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.utils.Logger
import de.greenrobot.event.EventBus
import event.CallInfo

/**
 * Added to the Tencent IM signalling manager after the IM login. An invitation (its data is the
 * caller's TRTCCallInfo as JSON) opens the confide call page; the other signals are posted as
 * [CallInfo] events for the call pages waiting on them.
 */
object CallSignalingListener : V2TIMSignalingListener() {
    private const val TAG = "CallSignaling"

    /**
     * Lets Java callers reach the object through a static getter.
     */
    @JvmStatic
    val instance: CallSignalingListener
        get() = this

    override fun onReceiveNewInvitation(inviteID: String?, inviter: String?, groupID: String?, inviteeList: List<String>?, data: String?) {
        Logger.i(TAG, "invitation $inviteID from $inviter: $data")
        // The application context has no activity task of its own, so starting an activity from it
        // needs FLAG_ACTIVITY_NEW_TASK.
        val context = MyApplication.getMyApplication()
        val intent = Intent(context, ConfideTrtcActivity::class.java)
            .putExtra(ConfideTrtcActivity.getInviteIdKey(), inviteID)
            .putExtra(ConfideTrtcActivity.getConferenceInfoKey(), GsonUtils.fromJson(data, TRTCCallInfo::class.java))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun onInviteeAccepted(inviteID: String?, invitee: String?, data: String?) {
        Logger.i(TAG, "accepted $inviteID by $invitee")
        EventBus.getDefault().post(CallInfo(TRTCCallStatus.CALLEE_ACCEPT, inviteID))
    }

    override fun onInviteeRejected(inviteID: String?, invitee: String?, data: String?) {
        Logger.i(TAG, "rejected $inviteID by $invitee")
        EventBus.getDefault().post(CallInfo(TRTCCallStatus.CALLEE_REFUSE, inviteID))
    }

    override fun onInvitationCancelled(inviteID: String?, inviter: String?, data: String?) {
        Logger.i(TAG, "cancelled $inviteID by $inviter")
        EventBus.getDefault().post(CallInfo(TRTCCallStatus.CALLING_CANCEL, inviteID))
    }

    /**
     * The invitee list is only logged; the event carries just the status and the invite id.
     */
    override fun onInvitationTimeout(inviteID: String?, inviteeList: List<String>?) {
        Logger.i(TAG, "timeout $inviteID")
        EventBus.getDefault().post(CallInfo(TRTCCallStatus.CALLING_TIMEOUT, inviteID))
    }
}
