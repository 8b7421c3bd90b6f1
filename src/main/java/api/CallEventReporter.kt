/*
 * Builds one event record from a CallEvent and the optional details, adds the signed-in user's uid
 * and the current time in milliseconds, and sends it without waiting for the answer.
 */
package api

import com.welreno.zj.android.utils.UserHelper
import rx.schedulers.Schedulers

/** Sends call, IM, login and device events of a channel to the backend (call/v1/event/save). */
class CallEventReporter {
    companion object {
        /**
         * With JvmOverloads, Java callers may drop trailing optional arguments, which are then
         * sent as null.
         */
        @JvmStatic
        @JvmOverloads
        fun reportCallEvent(
            channelId: String?,
            callInfo: CallEvent,
            value: Int? = null,
            code: Int? = null,
            reason: String? = null,
            message: String? = null,
            remark: String? = null
        ) {
            val event = hashMapOf<String, Any?>(
                "channelId" to channelId,
                "uid" to UserHelper.getInstance().userInfo2.uid,
                "eventType" to callInfo.eventType.name,
                "eventName" to callInfo.eventName,
                "eventDesc" to callInfo.eventDesc,
                "reportLevel" to callInfo.reportLevel,
                "value" to value,
                "code" to code,
                "reason" to reason,
                "message" to message,
                "remark" to remark,
                "time" to System.currentTimeMillis()
            )
            // Both handlers are empty, so a failed save is dropped and nothing reaches the caller.
            ApiClient.saveCallEvent(event).subscribeOn(Schedulers.io()).subscribe({}, {})
        }
    }
}
