package event;

import com.obtenia.trtc.bean.TRTCCallStatus;

/**
 * A change of a TRTC call invitation (posted on EventBus): which invitation and what happened to it.
 */
public class CallInfo {
    private final TRTCCallStatus callStatus;
    private final String inviteID;

    public CallInfo(TRTCCallStatus callStatus, String inviteID) {
        this.callStatus = callStatus;
        this.inviteID = inviteID;
    }

    public TRTCCallStatus getCallStatus() {
        return callStatus;
    }

    public String getInviteID() {
        return inviteID;
    }
}
